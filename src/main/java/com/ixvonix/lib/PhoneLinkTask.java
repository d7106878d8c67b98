/*
 * Auth operation that links a phone credential to the current user. createApiCall builds the
 * remote call, which runs through PhoneLinkCall; execute builds the updated user from the stored
 * app and request data, reports it to the callback with the token response, and publishes it as
 * the result.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zze;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzn;

@VisibleForTesting
public final class PhoneLinkTask extends OperationTask<AuthResult, AuthOperationCallback> {
    public final PhoneAuthCredential credential;

    public PhoneLinkTask(PhoneAuthCredential phoneAuthCredential) {
        super(2);
        // A null credential fails here with an exception instead of later during the call.
        this.credential = Preconditions.checkNotNull(phoneAuthCredential, "credential cannot be null");
    }

    @Override
    public final TaskApiCall<AuthServiceClient, AuthResult> createApiCall() {
        // Requires the zze.zza feature unless either skip flag is set, in which case no feature
        // list is passed; missing features are not resolved automatically.
        return TaskApiCall.<AuthServiceClient, AuthResult>builder().setAutoResolveMissingFeatures(false).setFeatures((this.skipFeatureCheck || this.skipFeatureCheckAlt) ? null : new Feature[]{zze.zza}).run(new PhoneLinkCall(this)).build();
    }

    @Override
    public final String getOperationName() {
        return "linkPhoneAuthCredential";
    }

    @Override
    public final void execute() {
        zzn user = FirebaseUserLoader.buildUser(this.firebaseApp, this.requestData);
        this.callback.updateUser(this.tokenResponse, user);
        zzh result = new zzh(user);
        // The result is marked as set before it is handed to the listener, with a null error.
        this.resultSet = true;
        this.resultListener.setResult(result, null);
    }
}
