package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientProvider extends Lambda implements Function0 {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();
    public HttpClientProvider() {
        super(0);
    }
    @Override
    public Object invoke() {
        // Connection attempts fail after 15 seconds. Other timeouts keep OkHttp's defaults, and
        // redirects are followed.
        return new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).followRedirects(true).build();
    }
}
