/*
 * Zero-argument lazy initializer that supplies the LoganSquare JSON converter factory, which
 * ApiServices.mConvertFactory shares with the Retrofit services.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;

public final class ConverterFactoryProvider extends Lambda implements Function0 {
    public static final ConverterFactoryProvider INSTANCE = new ConverterFactoryProvider();
    public ConverterFactoryProvider() {
        super(0);
    }
    @Override
    public Object invoke() {
        return LoganSquareConverterFactory.create();
    }
}
