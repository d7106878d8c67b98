package com.ixvonix.lib;

public final class ApiServices {

    /**
     * Held in lazy holders; the color API reads the client and converter holders below.
     */
    public static final Lazy colorApiForCountry = KotlinHelpers.lazy(ColorApiServiceProvider.INSTANCE);

    public static final Lazy mHttpClient = KotlinHelpers.lazy(HttpClientProvider.INSTANCE);

    public static final Lazy mConvertFactory = KotlinHelpers.lazy(ConverterFactoryProvider.INSTANCE);

    public static final ApiServices INSTANCE = new ApiServices();
}
