/*
 * Zero-argument function that builds a ColorApi for one of two base URLs, chosen by variant. The
 * PRODUCTION and DEVELOPMENT instances back RequestManager's two lazy ColorApi holders.
 */
package com.norsalix.art.request;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ColorApiUrlSupplier extends Lambda implements Function0 {
    public final int variant;

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return RequestManager.createColorApi(RequestManager.INSTANCE, "https://api.service.example/v1/");
            case 1:
                return RequestManager.createColorApi(RequestManager.INSTANCE, "http://dev-api.service.example/v1/");
        }
        // Any variant other than 0 or 1 reaches here, and throw null raises a
        // NullPointerException.
        throw null;
    }

    public static final ColorApiUrlSupplier PRODUCTION = new ColorApiUrlSupplier(0);
    public static final ColorApiUrlSupplier DEVELOPMENT = new ColorApiUrlSupplier(1);

    public ColorApiUrlSupplier(int t) {
        super(0);
        variant = t;
    }
}
