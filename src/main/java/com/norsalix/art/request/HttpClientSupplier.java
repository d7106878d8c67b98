/*
 * Builds the OkHttpClient that RequestManager's httpClientHolder shares with the auth and color
 * APIs. It looks for an Android Context in three places in turn: the weakly held ContextHolder
 * reference, then AppContextProvider, then PaintingApplication.instance. It runs that lookup once
 * for the cache directory and again for the signing interceptor. The client passes each request
 * through SignatureInterceptor, caches responses in the "request-cache" directory and follows
 * redirects.
 */
package com.norsalix.art.request;

import android.content.Context;

import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.ContextHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.MediaFileUtils;
import com.ixvonix.lib.SignatureInterceptor;
import com.norsalix.art.PaintingApplication;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class HttpClientSupplier extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        // Context lookup order: held reference, provider, then the application itself
        WeakReference<Context> cacheContextRef = ContextHolder.contextRef;
        Context cx = null;
        Context cacheContext;
        if (cacheContextRef == null) {
            cacheContext = null;
        } else {
            cacheContext = cacheContextRef.get();
        }
        if (cacheContext == null) {
            cacheContext = AppContextProvider.getContext();
        }
        if (cacheContext == null) {
            cacheContext = PaintingApplication.instance;
            // Throws a NullPointerException when all three sources are empty, so the client cannot
            // be built before the application instance exists.
            Intrinsics.checkNotNull(cacheContext);
        }

        File cacheDir = MediaFileUtils.getCacheFile(cacheContext, "request-cache");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        WeakReference<Context> contextRef = ContextHolder.contextRef;
        if (contextRef != null) {
            cx = contextRef.get();
        }
        if (cx == null) {
            cx = AppContextProvider.getContext();
        }

        if (cx == null) {
            cx = PaintingApplication.instance;
            Intrinsics.checkNotNull(cx);
        }

        SignatureInterceptor interceptor = new SignatureInterceptor(cx);

        // 50 MB response cache
        long cacheSize = 52428800L;
        // OkHttp evicts cached responses once the directory grows past cacheSize, and a connection
        // attempt that takes longer than 15 seconds fails.
        return builder.addInterceptor(interceptor).connectTimeout(15L, TimeUnit.SECONDS).cache(new Cache(cacheDir, cacheSize)).followRedirects(true).build();
    }

    public HttpClientSupplier() {
        super(0);
    }

    public static final HttpClientSupplier INSTANCE = new HttpClientSupplier();

}
