/*
 * Zero-argument function that returns a new LoganSquare converter factory on each invoke.
 * RequestManager wraps it in a lazy holder, which creates one factory and keeps it.
 */
package com.norsalix.art.request;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConverterFactorySupplier extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return LoganSquareConverterFactory.create();
    }

    public ConverterFactorySupplier() {
        super(0);
    }

    public static final ConverterFactorySupplier INSTANCE = new ConverterFactorySupplier();
}
