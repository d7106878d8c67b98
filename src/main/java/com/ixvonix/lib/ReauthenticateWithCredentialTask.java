/*
 * Reauthenticates a user with a credential. The constructor turns the credential into a request
 * held in authRequest, and zzb builds the TaskApiCall that runs ReauthenticateWithCredentialCall.
 * execute builds a user from firebaseApp and requestData and compares it with the current
 * firebaseUser. On a match it reports the user to the callback and resolves with a zzh; otherwise
 * it resolves with status 17024 and no result.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzdj;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.android.gms.internal.firebase_auth.zzfy;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzn;

@VisibleForTesting
public final class ReauthenticateWithCredentialTask extends
        OperationTask<AuthResult, AuthOperationCallback> {

    public final zzdj authRequest;

    public ReauthenticateWithCredentialTask(AuthCredential authCredential,
                                            String s) {
        super(2);
        // A null credential fails here, before any request is built.
        Preconditions.checkNotNull(authCredential, "credential cannot be null");
        zzfy verifyRequest = PreferenceUtils.createRequest(authCredential, s).zza(false);
        authRequest = new zzdj(verifyRequest);
    }

    @Override
    public final void execute() {
        zzn user = FirebaseUserLoader.buildUser(firebaseApp, requestData);
        // The comparison ignores case. callback.onResult runs before the result source is
        // resolved.
        if(firebaseUser.o1().equalsIgnoreCase(user.g.f)) {
            callback.onResult(verifier, user);
            zzh userWrapper = new zzh(user);
            completed = true;
            resultSource.setResult(userWrapper, null);
            return;
        }
        Status status = new Status(17024);
        // completed is set before setResult on both paths.
        completed = true;
        resultSource.setResult(null, status);
    }

    @Override
    public final TaskApiCall<AuthServiceClient, AuthResult> zzb() {
        // Auto-resolution of missing features is off. When either skip flag is set, no feature is
        // declared; otherwise zze.zza is required.
        return TaskApiCall.<AuthServiceClient, AuthResult>builder().setAutoResolveMissingFeatures(false).setFeatures(skipFeatureCheck || skipFeatureCheckAlt ? null : new Feature[]{zze.zza}).run(new ReauthenticateWithCredentialCall(this)).build();
    }

    @Override
    public final String zza() {
        // Operation name reported for this task.
        return "reauthenticateWithCredentialWithData";
    }

}
