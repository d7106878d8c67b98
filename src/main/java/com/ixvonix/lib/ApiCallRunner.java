/*
 * Runs on the auth client when the remote call executes. It first attaches a result completer
 * built from the operation and the task source passed as listener, then picks the plain or encoded
 * credential form from the operation's useEncodedCredential flag.
 */
package com.ixvonix.lib;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that sends the operation's credential to the auth service and completes its task.
 */
public final class ApiCallRunner implements RemoteCall {
    public final ReauthenticateEmailLinkOperation request;

    public ApiCallRunner(ReauthenticateEmailLinkOperation request) {
        this.request = request;
    }

    @Override
    public final void accept(Object api, Object listener) throws RemoteException {
        ReauthenticateEmailLinkOperation request = this.request;

        // Set before the request goes out, so the service's callback has a completer for the task.
        request.resultCompleter = new AuthResultCompleter<>(request, (TaskCompletionSource) listener);
        if (request.useEncodedCredential) {
            ((AuthClient) api).getService().sendEncodedRequest(request.credential.encode(), request.callback);
        } else {
            ((AuthClient) api).getService().sendRequest(request.credential, request.callback);
        }
    }
}
