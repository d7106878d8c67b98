package com.norsalix.art.request;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;

/**
 * Each invocation creates a new factory; RequestManager holds one instance lazily.
 */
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
