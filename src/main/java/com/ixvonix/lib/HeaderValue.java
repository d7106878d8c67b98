/*
 * Holds one header value together with its parameter list, and compares, hashes and prints
 * instances by both fields. The constructor rejects a null value or a null list by throwing from
 * the Kotlin null checks. It then looks up a "q" parameter and range-checks it as a number.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HeaderValue {
    public final String value;
    public final List<HeaderValueParam> params;

    /**
     * The list is stored as given, so the params field and the equality checks below see whatever
     * list the caller passed.
     */
    public HeaderValue(String str, List<HeaderValueParam> list) {
        Intrinsics.checkNotNullParameter(str, "value");
        Intrinsics.checkNotNullParameter(list, "params");
        this.value = str;
        this.params = list;
        Iterator<HeaderValueParam> it = list.iterator();
        HeaderValueParam param;
        // first parameter named "q"
        while (true) {
            if (!it.hasNext()) {
                param = null;
                break;
            }
            param = it.next();
            if (Intrinsics.areEqual(param.name, "q")) {
                break;
            }
        }
        Double d = null;
        // A missing "q" parameter or text that does not parse as a double leaves d2 null. A parsed
        // number is accepted only within 0..1 inclusive, so "0.5" passes and "1.5" does not.
        Double d2 = param == null ? null : StringsKt.toDoubleOrNull(param.value);
        if (d2 != null) {
            double doubleValue = d2.doubleValue();
            boolean z = false;
            if (0.0d <= doubleValue && doubleValue <= 1.0d) {
                z = true;
            }
            if (z) {
                d = d2;
            }
            if (d != null) {
                d.doubleValue();
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderValue)) {
            return false;
        }
        HeaderValue headerValue = (HeaderValue) obj;
        if (!Intrinsics.areEqual(this.value, headerValue.value)) {
            return false;
        }
        // Two instances are equal when their value strings are equal and their parameter lists
        // compare equal in the same order.
        return Intrinsics.areEqual(this.params, headerValue.params);
    }

    public int hashCode() {
        // Computed as 31 times the value's hash plus the list's hash, so it stays consistent with
        // equals.
        return this.params.hashCode() + (this.value.hashCode() * 31);
    }

    public String toString() {
        StringBuilder G = Analytics2.newStringBuilder("HeaderValue(value=");
        G.append(this.value);
        G.append(", params=");
        G.append(this.params);
        G.append(')');
        return G.toString();
    }
}
