/*
 * Runs a phone sign-in request on a connected auth service client as a Google Play services remote
 * call. It first installs a result handler bound to the call and the task completion source. It
 * then sends either the legacy form of the request or the request itself, together with the call's
 * callbacks.
 */
package com.ixvonix.lib;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoteCallExecutor implements RemoteCall {
    public final PhoneSignInTask call;

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        PhoneSignInTask call = this.call;
        AuthServiceClient serviceClient = (AuthServiceClient) client;
        TaskCompletionSource source = (TaskCompletionSource) completionSource;
        // A fresh handler is stored on the call for each execution, so a retried call gets the new
        // completion source.
        call.resultHandler = new TaskResultHandler<>(call, source);
        // When skipFeatureCheck is set, the request is converted with toLegacyRequest and sent
        // through executeLegacy.
        if (call.skipFeatureCheck) {
            serviceClient.getService().executeLegacy(call.request.toLegacyRequest(), call.callbacks);
        } else {
            serviceClient.getService().execute(call.request, call.callbacks);
        }
    }

    public RemoteCallExecutor(PhoneSignInTask call) {
        this.call = call;
    }
}
