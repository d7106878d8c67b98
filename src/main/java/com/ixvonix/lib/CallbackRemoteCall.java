/*
 * Runs an auth operation against a connected service client. It first attaches a completer built
 * on the task completion source, then submits the request either as two parts or whole, depending
 * on the operation's splitRequest flag.
 */
package com.ixvonix.lib;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CallbackRemoteCall implements RemoteCall {

    public final AuthRemoteOperation operation;

    public CallbackRemoteCall(AuthRemoteOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        AuthRemoteOperation remoteOperation = this.operation;
        AuthServiceClient authServiceClient = (AuthServiceClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        // Replaced on every accept call, so the operation's completer always belongs to the most
        // recent task source.
        remoteOperation.completer = new AuthResultCompleter(remoteOperation, taskCompletionSource);
        if (remoteOperation.splitRequest) {
            authServiceClient.getService().submitParts(remoteOperation.request.zza(), remoteOperation.request.zzb(), remoteOperation.callbackStub);
        } else {
            authServiceClient.getService().submit(remoteOperation.request, remoteOperation.callbackStub);
        }
    }
}
