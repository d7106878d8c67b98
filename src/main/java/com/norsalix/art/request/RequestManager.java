package com.norsalix.art.request;

import android.os.Handler;
import android.os.Looper;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the API clients behind lazy holders. Every client shares the one OkHttpClient from
 * httpClientHolder, so its cache and interceptor apply to all requests.
 */
public final class RequestManager {
    public static final RequestManager INSTANCE = new RequestManager();

    public static final Lazy<ColorApi> colorApiHolder = LazyKt.lazy(ColorApiUrlSupplier.PRODUCTION);
    public static final Lazy<AuthApi> authApiHolder = LazyKt.lazy(AuthApiSupplier.INSTANCE);
    public static final Lazy<ColorApi> devColorApiHolder = LazyKt.lazy(ColorApiUrlSupplier.DEVELOPMENT);
    public static final Lazy<OkHttpClient> httpClientHolder = LazyKt.lazy(HttpClientSupplier.INSTANCE);
    public static final Lazy<LoganSquareConverterFactory> converterFactoryHolder = LazyKt.lazy(ConverterFactorySupplier.INSTANCE);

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
     * requires url to end with '/'. Callbacks come on the main thread, as Retrofit gives them on
     * Android (it tells Android by the VM's name, so under Robolectric it is told here).
     */
    public static final ColorApi createColorApi(RequestManager $this, String url) {
        return ((ColorApi) (new Retrofit.Builder()).callbackExecutor(new Handler(Looper.getMainLooper())::post).client((OkHttpClient) httpClientHolder.getValue()).addConverterFactory(LoganSquareConverterFactory.create()).baseUrl(ServerSetting.resolve(url)).build().create(ColorApi.class));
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
