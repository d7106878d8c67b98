/*
 * Holds three shared singletons that are created lazily: an OkHttp client, a LoganSquare converter
 * factory, and a Retrofit color-config service built from both the first time it is read.
 */
package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ApiServices {

    public static final Lazy colorApiForCountry = LazyKt.lazy(ColorApiServiceProvider.INSTANCE);

    public static final Lazy mHttpClient = LazyKt.lazy(HttpClientProvider.INSTANCE);

    public static final Lazy mConvertFactory = LazyKt.lazy(ConverterFactoryProvider.INSTANCE);

    public static final ApiServices INSTANCE = new ApiServices();
}
