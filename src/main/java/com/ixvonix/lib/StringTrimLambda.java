/*
 * A shared single-argument Kotlin function object. invoke casts its argument to String, fails
 * Kotlin's null check on null, and returns StringExtensions.trim of it.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class StringTrimLambda extends Lambda implements Function1 {
    public static final StringTrimLambda INSTANCE = new StringTrimLambda();

    public StringTrimLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        String text = (String) o;
        Intrinsics.checkNotNullParameter(text, "$this$$receiver");
        return StringExtensions.trim(text);
    }
}
