/*
 * Runs a reauthenticate-phone operation as a remote call. Given the connected auth client and the
 * task's completion source, it wraps the source in a result completer on the operation. It then
 * sends the request to the service.
 */
package com.ixvonix.lib;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestExecutor implements RemoteCall {

    public final ReauthenticatePhoneOperation request;

    public RequestExecutor(ReauthenticatePhoneOperation operation) {
        request = operation;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        ReauthenticatePhoneOperation operation = request;
        AuthServiceClient client = (AuthServiceClient) obj;
        TaskCompletionSource source = (TaskCompletionSource) obj2;
        // The completer is set before sending, so the result reaches this task's completion
        // source.
        operation.resultSource = new AuthResultCompleter<>(operation, source);
        // With feature checking skipped, only the request payload is sent; otherwise the whole
        // request goes through the checked send.
        if (operation.skipFeatureCheck) {
            client.getService().sendRequest(operation.request.getPayload(), operation.listener);
            return;
        }
        client.getService().sendRequestChecked(operation.request, operation.listener);
    }
}
