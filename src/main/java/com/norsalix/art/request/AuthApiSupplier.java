/*
 * Zero-argument function that builds the AuthApi Retrofit service. RequestManager.authApiHolder
 * wraps it lazily, so invoke runs on first use. It reuses the shared OkHttpClient, creates a fresh
 * LoganSquare converter and sets no callback executor.
 */
package com.norsalix.art.request;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AuthApiSupplier extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return ((AuthApi) (new Retrofit.Builder()).client((OkHttpClient) RequestManager.httpClientHolder.getValue()).addConverterFactory(LoganSquareConverterFactory.create()).baseUrl(ServerSetting.resolve("https://user.service.example/v1/")).build().create(AuthApi.class));
    }

    public AuthApiSupplier() {
        super(0);
    }

    public static final AuthApiSupplier INSTANCE = new AuthApiSupplier();

}
