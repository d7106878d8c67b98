/*
 * Firebase auth operation built around an email credential. The constructor checks the credential
 * and wraps it in a zzdp request. zzb builds the TaskApiCall that runs through SendLinkRemoteCall.
 * execute is the completion step: it builds a user from the operation's state, reports it to the
 * callback and resolves the task with a zzh result. zza returns the operation's name.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzdp;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzn;

@VisibleForTesting
public final class SendSignInLinkCall extends OperationTask<AuthResult, AuthOperationCallback>
{
    public final zzdp request;
    
    public SendSignInLinkCall(final EmailAuthCredential credential) {
        super(2);
        // A null credential fails here with the given message, before any request is built.
        Preconditions.checkNotNull(credential, (Object)"credential cannot be null");
        this.request = new zzdp((EmailAuthCredential)credential);
    }
    
    @Override
    public final void execute() {
        // firebaseApp and requestData come from the OperationTask base and must already be set
        // when this runs.
        final zzn user = FirebaseUserLoader.createUser(this.firebaseApp, this.requestData);
        this.callback.onSuccess(this.verifier, (zzn)user);
        final zzh result = new zzh(user);
        // The task is marked completed before its result is set on resultSource.
        this.completed = true;
        this.resultSource.setResult((Object)result, null);
    }
    
    @Override
    public final TaskApiCall<AuthServiceClient, AuthResult> zzb() {
        final TaskApiCall.Builder builder = TaskApiCall.builder();
        // Missing features are not resolved automatically.
        final TaskApiCall.Builder setAutoResolveMissingFeatures = builder.setAutoResolveMissingFeatures(false);
        Feature[] setFeatures;
        // The zze.zza feature is required only when neither skip flag is set; if either flag is
        // set, no feature list is passed.
        if (!this.skipFeatureCheck && !this.skipFeatureCheckAlt) {
            setFeatures = new Feature[] { zze.zza };
        }
        else {
            setFeatures = null;
        }
        return setAutoResolveMissingFeatures.setFeatures(setFeatures).run(new SendLinkRemoteCall(this)).build();
    }
    
    @Override
    public final String zza() {
        return "sendSignInLinkToEmail";
    }
}
