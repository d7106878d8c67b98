/*
 * Builds the event report Retrofit service when the holder's lazy value is first read. The base
 * URL comes from the stored prefEventReport global string, passed through ServerSetting.resolve.
 * Requests use an OkHttp client with a 15-second connect timeout, redirect following and
 * LoganSquare JSON conversion.
 */
package com.ixvonix.lib;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.norsalix.art.request.ReportEventApi;
import com.norsalix.art.request.ServerSetting;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportEventApiProvider extends Lambda implements Function0 {
    public static final ReportEventApiProvider INSTANCE = new ReportEventApiProvider();

    public ReportEventApiProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        ReportEventApiHolder.Companion companion = ReportEventApiHolder.Companion;
        String url = MiscPrefs.instance.getGlobalString("prefEventReport");
        // A missing preference becomes an empty string before resolution, so the resolved value
        // must be a URL that Retrofit's baseUrl accepts, or building fails with an exception.
        String baseUrl = url == null ? "" : url;
        Objects.requireNonNull(companion);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .followRedirects(true)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(LoganSquareConverterFactory.create())
                .baseUrl(ServerSetting.resolve(baseUrl))
                .build();
        Object created = retrofit.create(ReportEventApi.class);
        Intrinsics.checkNotNullExpressionValue(created, "retrofit.create(ReportEventApi::class.java)");
        return (ReportEventApi) created;
    }
}
