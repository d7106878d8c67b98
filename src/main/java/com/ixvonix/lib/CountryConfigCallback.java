/*
 * Bridges a Retrofit callback for the country config request into an RxJava Single. A response
 * with a body is emitted as success, while a transport failure or a missing response or body
 * becomes an error.
 */
package com.ixvonix.lib;

import com.norsalix.art.request.CountryConfigResponse;

import io.reactivex.SingleEmitter;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CountryConfigCallback implements Callback<CountryConfigResponse> {
    public final SingleEmitter<CountryConfigResponse> emitter;

    public CountryConfigCallback(SingleEmitter<CountryConfigResponse> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call<CountryConfigResponse> call, Throwable e) {
        Intrinsics.checkNotNullParameter(call, "call");
        String tag = CountryConfig.TAG;
        String msg = e == null ? null : e.getMessage();
        Intrinsics.stringPlus("fetchCountryConfig postEvent onFailure ", msg);
        // A null throwable is replaced by a generic exception so the emitter always gets a
        // non-null error.
        Throwable error = e != null ? e : new RuntimeException("fetchCountryConfig onFailure");
        // tryOnError returns false when the Single is already disposed or finished; the error then
        // goes to the global RxJava error handler instead of being lost.
        if (!this.emitter.tryOnError(error)) {
            RxJavaPlugins.onError(error);
        }
    }

    @Override
    public void onResponse(Call<CountryConfigResponse> call, Response<CountryConfigResponse> response) {
        CountryConfigResponse body;
        if (response == null) {
            body = null;
        } else {
            body = response.body();
        }
        if (body == null) {
            SingleEmitter<CountryConfigResponse> emitter = this.emitter;
            RuntimeException exception = new RuntimeException("requestResult is null");
            // The same fallback to the global handler applies when the body is missing.
            if (!emitter.tryOnError(exception)) {
                RxJavaPlugins.onError(exception);
                return;
            }
            return;
        }
        this.emitter.onSuccess(body);
    }
}
