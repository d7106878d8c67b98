/*
 * Immutable generic holder for two GoogleApi clients with the same options type and a
 * ClientSettings2 instance, all fixed at construction.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.api.GoogleApi;

public final class GoogleApiPair<O extends ApiOptions> {
    public final GoogleApi<O> apiClient;
    public final ClientSettings2 clientSettings;
    public final GoogleApi<O> fallbackApiClient;

    public GoogleApiPair(GoogleApi<O> googleApi, GoogleApi<O> googleApi2, ClientSettings2 clientSettings2) {
        this.apiClient = googleApi;
        this.fallbackApiClient = googleApi2;
        this.clientSettings = clientSettings2;
    }
}
