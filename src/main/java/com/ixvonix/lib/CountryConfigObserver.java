/*
 * A single-result observer for a country config request. On success it sets the shared static flag
 * CountryConfig.showSplashStore to whether this observer's country is in the response's
 * showSplashStoreList. Errors and subscription leave that flag as it was.
 */
package com.ixvonix.lib;

import com.norsalix.art.request.CountryConfigResponse;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class CountryConfigObserver implements SingleObserver {
    public final String country;

    public CountryConfigObserver(String country) {
        this.country = country;
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        String tag = CountryConfig.TAG;
        Intrinsics.stringPlus("fetchCountryConfig onError ", e.getMessage());
    }

    @Override
    public void onSuccess(Object value) {
        // The cast assumes the Single emits a CountryConfigResponse; any other type throws
        // ClassCastException here.
        CountryConfigResponse countryConfigResponse = (CountryConfigResponse) value;
        Intrinsics.checkNotNullParameter(countryConfigResponse, "countryConfigResponse");
        String tag = CountryConfig.TAG;
        Intrinsics.stringPlus("fetchCountryConfig onSuccess ", countryConfigResponse);
        CountryConfig countryConfig = CountryConfig.INSTANCE;
        // The flag is overwritten on every successful response, so the last response to arrive
        // decides it.
        CountryConfig.showSplashStore = countryConfigResponse.showSplashStoreList.contains(this.country);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }
}
