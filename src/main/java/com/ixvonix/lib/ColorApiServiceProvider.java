/*
 * Lazy factory for the Retrofit client of the country color-config API. It takes the shared HTTP
 * client and converter factory from ApiServices, so building it also builds those two if they do
 * not exist yet.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.norsalix.art.request.ColorApiForCountryConfig;
import com.norsalix.art.request.ServerSetting;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ColorApiServiceProvider extends Lambda implements Function0 {
    public static final ColorApiServiceProvider INSTANCE = new ColorApiServiceProvider();
    public ColorApiServiceProvider() {
        super(0);
    }
    @Override
    public Object invoke() {
        ApiServices services = ApiServices.INSTANCE;
        Retrofit.Builder builder = new Retrofit.Builder();
        // Reading these lazies creates the client and the factory on first use. The casts depend
        // on HttpClientProvider and ConverterFactoryProvider returning exactly these types.
        Object httpClient = ApiServices.mHttpClient.getValue();
        Retrofit.Builder clientBuilder = builder.client((OkHttpClient) httpClient);
        Object converterFactory = ApiServices.mConvertFactory.getValue();
        // The literal base URL is passed through ServerSetting.resolve before Retrofit uses it.
        return clientBuilder.addConverterFactory((LoganSquareConverterFactory) converterFactory)
                .baseUrl(ServerSetting.resolve("https://config.example/")).build()
                .create(ColorApiForCountryConfig.class);
    }
}
