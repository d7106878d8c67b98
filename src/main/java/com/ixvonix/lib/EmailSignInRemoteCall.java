/*
 * Remote call run with a connected AuthServiceClient and a TaskCompletionSource. It first stores a
 * new AuthResultCompleter, wrapping the sign-in task and that source, on the task. It then sends
 * exactly one request to the auth service, passing the task's callback. Email-link tasks go
 * through signInWithEmailLink; any other task sends a zzcr built from the credential's f and g
 * fields and the request info's zzf.
 */
package com.ixvonix.lib;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.firebase_auth.zzcr;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.EmailAuthCredential;

public final class EmailSignInRemoteCall implements RemoteCall {
    public final EmailSignInTask signInTask;

    public EmailSignInRemoteCall(EmailSignInTask emailSignInTask) {
        this.signInTask = emailSignInTask;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        EmailSignInTask emailSignInTask = this.signInTask;
        AuthServiceClient client = (AuthServiceClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        // The completer is installed before either request is sent, so it is already in place
        // whichever branch runs.
        emailSignInTask.completer = new AuthResultCompleter<>(emailSignInTask, taskCompletionSource);
        if (emailSignInTask.isEmailLink) {
            // getService can throw DeadObjectException, a RemoteException, which leaves accept
            // before any request is made.
            AuthRpcService service = client.getService();
            EmailAuthCredential credential = emailSignInTask.credential;
            service.signInWithEmailLink(credential.f, credential.g, emailSignInTask.requestInfo.zzf(), emailSignInTask.callback);
            return;
        }
        EmailAuthCredential credential = emailSignInTask.credential;
        client.getService().verifyPhoneNumber(new zzcr(credential.f, credential.g, emailSignInTask.requestInfo.zzf()), emailSignInTask.callback);
    }
}
