/*
 * Runs a reauthentication with a phone credential as an OperationTask that yields an AuthResult.
 * The constructor stores a zzdr built from the credential's zza() value and the given string.
 * buildTask wraps this operation in a TaskApiCall that runs a RequestExecutor. execute builds a
 * user from firebaseApp and requestData, then completes the task either with an error status or
 * with a zzh result.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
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
public final class ReauthenticatePhoneOperation extends OperationTask<AuthResult, AuthOperationCallback> {
    public final zzdr request;

    public ReauthenticatePhoneOperation(PhoneAuthCredential phoneAuthCredential, String str) {
        super(2);
        Preconditions.checkNotNull(phoneAuthCredential, "credential cannot be null");
        this.request = new zzdr(phoneAuthCredential.zza(), str);
    }

    @Override
    public final void execute() {
        zzn buildUser = FirebaseUserLoader.buildUser(this.firebaseApp, this.requestData);
        // The comparison ignores case. On a mismatch the task ends with status 17024 and a null
        // result, and callback is not called.
        if (!this.firebaseUser.o1().equalsIgnoreCase(buildUser.g.f)) {
            Status status = new Status(17024);
            this.completed = true;
            this.resultSource.setResult(null, status);
            return;
        }
        // The callback is notified before the result is set on resultSource.
        this.callback.onSuccess(this.verifier, buildUser);
        zzh authResult = new zzh(buildUser);
        this.completed = true;
        this.resultSource.setResult(authResult, null);
    }

    @Override
    public final TaskApiCall<AuthServiceClient, AuthResult> buildTask() {
        // The zze.zza feature is required only when neither skip flag is set; otherwise
        // setFeatures gets null. Missing features are not resolved automatically.
        return TaskApiCall.<AuthServiceClient, AuthResult>builder().setAutoResolveMissingFeatures(false).setFeatures(!this.skipFeatureCheck && !this.skipFeatureCheckAlt ? new Feature[]{zze.zza} : null).run(new RequestExecutor(this)).build();
    }

    @Override
    public final String getOperationName() {
        // Fixed name identifying this operation.
        return "reauthenticateWithPhoneCredentialWithData";
    }
}
