/*
 * A typed key that holds a non-null name; the type parameter only marks the value type at compile
 * time.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class AttributeKey<T> {

    public final String name;

    public AttributeKey(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    @Override
    public String toString() {
        // An empty name falls back to Object's default text; otherwise the result reads like
        // "AttributeKey: color".
        boolean z = this.name.length() == 0;
        if (z) {
            return super.toString();
        }
        return Intrinsics.stringPlus("AttributeKey: ", this.name);
    }
}
