/*
 * Remote call run against an AuthServiceClient. It stores on the owning request a new
 * AuthResultCompleter bound to the task completion source, then sends the request to the client's
 * service with the request's callbacks, either as a converted payload or unchanged.
 */
package com.ixvonix.lib;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceCallRunner implements RemoteCall {

    public final RemoteRequest owner;

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        RemoteRequest remoteRequest = this.owner;
        AuthServiceClient authServiceClient = (AuthServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        // Each accept replaces resultCompleter with one bound to this call's completion source,
        // and does so before the request is sent.
        remoteRequest.resultCompleter = new AuthResultCompleter<>(remoteRequest, taskCompletionSource);
        // The request is sent either in its converted payload form or as is
        if (remoteRequest.usePayload) {
            authServiceClient.getService().sendPayload(remoteRequest.request.toPayload(), remoteRequest.callbacks);
            return;
        }
        authServiceClient.getService().sendRequest(remoteRequest.request, remoteRequest.callbacks);
    }

    public ServiceCallRunner(RemoteRequest owner) {
        this.owner = owner;
    }
}
