/*
 * Play services API client that exposes the auth RPC service; getService may throw
 * DeadObjectException.
 */
package com.ixvonix.lib;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Api;

public interface AuthServiceClient extends Api.Client {
    AuthRpcService getService() throws DeadObjectException;
}
