/*
 * Starts the country config request when the Single is subscribed. It reads the lazily created API
 * service while locked on ApiServices.INSTANCE and enqueues an asynchronous call whose callback
 * completes the emitter.
 */
package com.ixvonix.lib;

import com.norsalix.art.request.ColorApiForCountryConfig;
import com.norsalix.art.request.CountryConfigResponse;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class CountryConfigSource implements SingleOnSubscribe<CountryConfigResponse> {
    @Override
    public void subscribe(SingleEmitter<CountryConfigResponse> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        ColorApiForCountryConfig value;
        synchronized (ApiServices.INSTANCE) {
            value = (ColorApiForCountryConfig) ApiServices.colorApiForCountry.getValue();
        }
        value.get().enqueue(new CountryConfigCallback(emitter));
    }
}
