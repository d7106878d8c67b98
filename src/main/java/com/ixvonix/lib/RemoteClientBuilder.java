/*
 * Client builder that Google Play services' API machinery calls to create the connection client.
 * It builds an AuthApiClient, passing the context, looper, settings and callbacks through and
 * casting the options to ApiKeyOptions, so options of any other type fail with a
 * ClassCastException.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class RemoteClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        return new AuthApiClient(context, looper, clientSettings, (ApiKeyOptions) options, connectionCallbacks, onConnectionFailedListener);
    }
}
