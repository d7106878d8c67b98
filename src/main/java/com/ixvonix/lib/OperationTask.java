/*
 * Abstract base for auth operations. Callers configure a task through chained setters that reject
 * null. The static completeOperation runs the subclass's execute() and then checks that completed
 * was set, throwing IllegalStateException if not. Subclasses read the configured app, user,
 * callback, verifier and request fields inside execute(). The subclass shown here sets completed
 * just before completing resultSource, on both its success and failure paths.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzej;
import com.google.android.gms.internal.firebase_auth.zzew;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

public abstract class OperationTask<ResultT, CallbackT> implements ApiRequest<AuthServiceClient, ResultT> {
    @VisibleForTesting
    public final TaskListener listener = new TaskListener(this);
    /**
     * Set once per subclass through the constructor; ReauthenticateEmailLinkOperation passes 2.
     */
    public final int operationType;

    public FirebaseApp firebaseApp;
    public FirebaseUser firebaseUser;
    public StatusCallback failureCallback;
    public CallbackT callback;
    public zzff verifier;
    public boolean skipFeatureCheck;
    public boolean skipFeatureCheckAlt;
    public String providerId;
    public zzej userInfo;
    public String accessToken;
    public zzew requestData;
    public AuthCredential authCredential;

    public final List<?> pendingItems = new ArrayList<>();
    /**
     * Starts false. execute() must set it before returning, or completeOperation's state check
     * fails.
     */
    public boolean completed;
    public AuthResultCompleter<ResultT> resultSource;

    public OperationTask(int operationType) {
        this.operationType = operationType;
    }

    public static void completeOperation(OperationTask<?, ?> operation) {
        // execute runs synchronously here, so the check below only sees completed if it was set
        // before execute returned.
        operation.execute();
        Preconditions.checkState(operation.completed, "no success or failure set on method implementation");
    }

    public final OperationTask<ResultT, CallbackT> setFirebaseApp(FirebaseApp firebaseApp) {
        this.firebaseApp = Preconditions.checkNotNull(firebaseApp, "firebaseApp cannot be null");
        return this;
    }

    public final OperationTask<ResultT, CallbackT> setFirebaseUser(FirebaseUser firebaseUser) {
        this.firebaseUser = Preconditions.checkNotNull(firebaseUser, "firebaseUser cannot be null");
        return this;
    }

    public final OperationTask<ResultT, CallbackT> setFailureCallback(StatusCallback failureCallback) {
        this.failureCallback = Preconditions.checkNotNull(failureCallback, "external failure callback cannot be null");
        return this;
    }

    public final OperationTask<ResultT, CallbackT> setCallback(CallbackT callback) {
        this.callback = Preconditions.checkNotNull(callback, "external callback cannot be null");
        return this;
    }

    public abstract void execute();
}
