/*
 * Settles a task with the outcome of an authentication operation: a null status completes the task
 * with the given result, and any non-null status fails it. The failure type depends on what the
 * operation holds. With userInfo set, the task fails with a MultiFactorRequiredException built
 * from that data. Otherwise, with an authCredential set, some status codes carry the credential in
 * a KeyValueEntry, and every other case goes through AuthErrorMapper.toException. The operation's
 * fields are read only when complete runs, so they must be set before it is called.
 */
package com.ixvonix.lib;

import android.util.Pair;
import android.util.SparseArray;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth.zzav;
import com.google.android.gms.internal.firebase_auth.zzej;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzn;
import com.google.firebase.auth.internal.zzt;
import com.google.firebase.auth.internal.zzy;
import com.google.firebase.auth.zzc;

import java.util.ArrayList;
import java.util.List;

public final class AuthResultCompleter<ResultT, CallbackT> {
    public final TaskCompletionSource<ResultT> completionSource;
    public final OperationTask<ResultT, CallbackT> operation;

    public AuthResultCompleter(OperationTask<ResultT, CallbackT> operationTask, TaskCompletionSource<ResultT> taskCompletionSource) {
        this.operation = operationTask;
        this.completionSource = taskCompletionSource;
    }

    /**
     * Each call runs exactly one of setResult or setException; TaskCompletionSource throws if the
     * task was already completed, so a second call fails rather than being ignored.
     */
    public final void complete(ResultT resultt, Status status) {
        FirebaseUser firebaseUser;
        // Checked first so a missing source fails here with this message instead of deeper inside
        // a branch.
        Preconditions.checkNotNull(this.completionSource, "completion source cannot be null");
        if (status != null) {
            OperationTask<ResultT, CallbackT> operationTask = this.operation;
            // userInfo takes priority: when it is set, the credential branch below is never
            // reached, whatever the status code.
            if (operationTask.userInfo != null) {
                TaskCompletionSource<ResultT> taskCompletionSource = this.completionSource;
                FirebaseAuth instance = FirebaseAuth.getInstance(operationTask.firebaseApp);
                OperationTask<ResultT, CallbackT> operationTask2 = this.operation;
                zzej zzej = operationTask2.userInfo;
                // Only these two operation names hand their current user to the exception; every
                // other operation passes null, which the zzn cast below accepts.
                if ("reauthenticateWithCredential".equals(operationTask2.zza()) || "reauthenticateWithCredentialWithData".equals(this.operation.zza())) {
                    firebaseUser = this.operation.firebaseUser;
                } else {
                    firebaseUser = null;
                }
                SparseArray<Pair<String, String>> errorCodes = AuthErrorMapper.errorCodes;
                zzav.zza(instance);
                zzav.zza(zzej);
                // The code and message come from the 17078 entry of the error table, not from
                // status, so the status code never appears in this exception; a missing entry
                // would throw NullPointerException on first.
                Pair<String, String> multiFactorPair = AuthErrorMapper.errorCodes.get(17078);
                String errorCode = multiFactorPair.first;
                String errorMessage = multiFactorPair.second;
                List<MultiFactorInfo> factors = zzej.zzc();
                // Only PhoneMultiFactorInfo entries are kept; other factor types are dropped from
                // both lists built here.
                ArrayList<PhoneMultiFactorInfo> phoneFactors = new ArrayList<>();
                for (MultiFactorInfo info : factors) {
                    if (info instanceof PhoneMultiFactorInfo) {
                        phoneFactors.add((PhoneMultiFactorInfo) info);
                    }
                }
                List<MultiFactorInfo> sessionFactors = zzej.zzc();
                String session = zzej.zza();
                Preconditions.checkNotNull(sessionFactors);
                // The session string must be non-empty, or Preconditions throws before the task is
                // settled.
                Preconditions.checkNotEmpty(session);
                // A second pass fills zzy1 with the same phone factors, taken from a fresh zzc()
                // call, plus the session string.
                zzy zzy1 = new zzy();
                zzy1.h = new ArrayList<>();
                for (MultiFactorInfo info : sessionFactors) {
                    if (info instanceof PhoneMultiFactorInfo) {
                        zzy1.h.add((PhoneMultiFactorInfo) info);
                    }
                }
                zzy1.g = session;
                AuthApp authApp = instance.a;
                authApp.checkState();
                String appName = authApp.appName;
                zzc zzc = zzej.zzb();
                zzn zzn1 = (zzn) firebaseUser;
                zzt zzt1 = new zzt(phoneFactors, zzy1, appName, zzc, zzn1);
                // The task fails with this exception and complete returns, so status itself is
                // never inspected on this path.
                taskCompletionSource.setException(new MultiFactorRequiredException(errorCode, errorMessage, zzt1));
                return;
            }
            // Reached only without userInfo; providerId travels with the credential for the status
            // codes listed below.
            if (operationTask.authCredential != null) {
                TaskCompletionSource<ResultT> taskCompletionSource2 = this.completionSource;
                String str = operationTask.providerId;
                String str2 = operationTask.accessToken;
                SparseArray<Pair<String, String>> errorCodes2 = AuthErrorMapper.errorCodes;
                int statusCode = status.getStatusCode();
                AuthStatusException exception;
                // Only these three codes become a KeyValueEntry, carrying the operation's credential
                // and email. Its message falls back to the generic text when the table has no entry
                // for the code.
                if (statusCode == 17012 || statusCode == 17007 || statusCode == 17025) {
                    Pair<String, String> pair = AuthErrorMapper.errorCodes.get(statusCode);
                    String str3 = "An internal error has occurred.";
                    if (pair != null) {
                        str3 = (String) pair.second;
                    }
                    String message = AuthErrorMapper.formatMessage(str3, status);
                    String codeName = AuthErrorMapper.codeName(statusCode);
                    exception = new KeyValueEntry(codeName, message, operationTask.authCredential, str);
                } else {
                    exception = AuthErrorMapper.toException(status);
                }
                taskCompletionSource2.setException(exception);
                return;
            }
            // Neither userInfo nor authCredential is set, so the mapped exception for the status
            // is all the caller sees.
            this.completionSource.setException(AuthErrorMapper.toException(status));
            return;
        }
        // A null status means success; resultt may itself be null and is passed on unchanged.
        this.completionSource.setResult(resultt);
    }
}
