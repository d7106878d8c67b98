/*
 * Auth operation of type 2 that reauthenticates a user with an email-link credential. execute
 * builds a user response from the configured app and requestData. If the current user's o1() value
 * does not match response.g.f, ignoring case, it completes resultSource with Status 17024.
 * Otherwise it passes the verifier and response to callback.onUserUpdated and completes with a zzh
 * result. createApiCall wraps this operation in a TaskApiCall run by ApiCallRunner.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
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
public final class ReauthenticateEmailLinkOperation extends OperationTask<AuthResult, AuthOperationCallback> {

    public final zzdp credentialHelper;

    public ReauthenticateEmailLinkOperation(EmailAuthCredential emailCredential) {
        super(2);

        Preconditions.checkNotNull(emailCredential, "credential cannot be null or empty");
        credentialHelper = new zzdp(emailCredential);
    }

    @Override
    public final void execute() {
        // firebaseApp, requestData, firebaseUser, callback and resultSource must all be configured
        // before execute runs.
        zzn response = FirebaseUserLoader.buildUser(firebaseApp, requestData);
        if (!firebaseUser.o1().equalsIgnoreCase(response.g.f)) {
            Status status = new Status(17024);
            // completed is set on this failure path too, so completeOperation's state check
            // passes.
            completed = true;
            resultSource.complete(null, status);
            return;
        }
        callback.onUserUpdated(verifier, response);
        zzh authResult = new zzh(response);
        completed = true;
        resultSource.complete(authResult, null);
    }

    @Override
    public final TaskApiCall<AuthServiceClient, AuthResult> createApiCall() {
        return TaskApiCall.<AuthServiceClient, AuthResult>builder()
                .setAutoResolveMissingFeatures(false)
                .setFeatures(skipFeatureCheck || skipFeatureCheckAlt ? null : new Feature[] {zze.zza})
                .run(new ApiCallRunner(this))
                .build();
    }

    @Override
    public final String getOperationName() {
        return "reauthenticateWithEmailLinkWithData";
    }
}
