package com.ixvonix.lib;

import com.norsalix.art.request.ColorApiForCountryConfig;
import com.norsalix.art.request.CountryConfigResponse;

/**
 * Emits the country config from one asynchronous request; CountryConfigCallback delivers the
 * result.
 */
public final class CountryConfigSource implements SingleCreator<CountryConfigResponse> {
    @Override
    public void subscribe(SingleEmitter<CountryConfigResponse> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        ColorApiForCountryConfig value;
        // The lazy API is read under this lock, so concurrent subscribers share one instance.
        synchronized (ApiServices.instance) {
            value = (ColorApiForCountryConfig) ApiServices.colorApiForCountry.getValue();
        }
        value.get().enqueue(new CountryConfigCallback(emitter));
    }
}
