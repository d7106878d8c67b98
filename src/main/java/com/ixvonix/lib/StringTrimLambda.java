package com.ixvonix.lib;

/**
 * Shared single instance. The argument must be a non-null String, and the result is its trimmed
 * form.
 */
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
