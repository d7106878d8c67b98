/*
 * Firebase auth operation that signs in with a phone credential. The constructor wraps the
 * credential and an extra string in a request. zzb builds the remote task call. execute builds a
 * user from requestData, passes it together with verifier to the callback, marks the task
 * completed, and hands the listener a result wrapping that user.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzdr;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzn;

@VisibleForTesting
public final class PhoneSignInTask extends OperationTask<AuthResult, AuthOperationCallback> {
    public final zzdr request;

    public PhoneSignInTask(PhoneAuthCredential phoneAuthCredential, String extra) {
        super(2);
        Preconditions.checkNotNull(phoneAuthCredential);
        this.request = new zzdr(phoneAuthCredential, extra);
    }

    @Override
    public final String zza() {
        return "signInWithPhoneNumber";
    }

    @Override
    public final TaskApiCall<AuthServiceClient, AuthResult> zzb() {
        // The feature list is attached only when neither skipFeatureCheck nor featuresDisabled is
        // set; otherwise it is null. Missing features are never auto-resolved.
        return TaskApiCall.<AuthServiceClient, AuthResult>builder().setAutoResolveMissingFeatures(false).setFeatures(!this.skipFeatureCheck && !this.featuresDisabled ? new Feature[]{zze.zza} : null).run(new RemoteCallExecutor(this)).build();
    }

    @Override
    public final void execute() {
        zzn firebaseUser = FirebaseUserLoader.buildUser(this.firebaseApp, this.requestData);
        this.callback.onSuccess(this.verifier, firebaseUser);
        zzh result = new zzh(firebaseUser);
        // completed is set before the listener runs, so anything reached from onComplete already
        // sees the task as done.
        this.completed = true;
        this.listener.onComplete(result, null);
    }
}
