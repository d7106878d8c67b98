package com.norsalix.art.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.c23;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the API clients behind lazy holders. Every client shares the one OkHttpClient from
 * httpClientHolder, so its cache and interceptor apply to all requests.
 */
public final class RequestManager {
    public static final RequestManager INSTANCE = new RequestManager();

    public static final Lazy<ColorApi> colorApiHolder = c23.lazy(ColorApiUrlSupplier.PRODUCTION);
    public static final Lazy<AuthApi> authApiHolder = c23.lazy(AuthApiSupplier.INSTANCE);
    public static final Lazy<ColorApi> devColorApiHolder = c23.lazy(ColorApiUrlSupplier.DEVELOPMENT);
    public static final Lazy<OkHttpClient> httpClientHolder = c23.lazy(HttpClientSupplier.INSTANCE);
    public static final Lazy<LoganSquareConverterFactory> converterFactoryHolder = c23.lazy(ConverterFactorySupplier.INSTANCE);

    /**
     * Locks this RequestManager while the lazy holder is read.
     */
    public final synchronized ColorApi getColorApi() {
        return (ColorApi) colorApiHolder.getValue();
    }

    public final synchronized AuthApi getAuthApi() {
        return (AuthApi) authApiHolder.getValue();
    }

    /**
     * Each call builds a new Retrofit and converter; only the HTTP client is shared. Retrofit
     * requires url to end with '/'.
     */
    public static final ColorApi createColorApi(RequestManager $this, String url) {
        return ((ColorApi) (new Retrofit.Builder()).client((OkHttpClient) httpClientHolder.getValue()).addConverterFactory(LoganSquareConverterFactory.create()).baseUrl(url).build().create(ColorApi.class));
    }

    /**
     * JSON keys match the field names. errorCode stays 0 when absent.
     */
    @JsonObject
    public static final class Error {

        public Error() {
        }

        @JsonField
        public String errorMsg;

        @JsonField
        public int errorCode;
    }
}
