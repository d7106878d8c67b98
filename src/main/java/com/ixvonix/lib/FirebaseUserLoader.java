/*
 * Loads Firebase auth user data on a background executor and turns account info into a user
 * object. The constructor stores the context and options, then calls createFuture, which submits a
 * UserFetchTask and keeps the resulting future in a field. buildUser assembles a user from one
 * account-info record plus one entry per linked provider, then copies further account fields onto
 * it.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.zzew;
import com.google.android.gms.internal.firebase_auth.zzf;
import com.google.android.gms.internal.firebase_auth.zzfj;
import com.google.android.gms.internal.firebase_auth.zzk;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzn;
import com.google.firebase.auth.internal.zzp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public final class FirebaseUserLoader extends TaskClient<ApiKeyOptions> {
    public final Context context;
    public final Future<GoogleApiPair<ApiKeyOptions>> future;
    public final ApiKeyOptions user;

    public FirebaseUserLoader(Context context, ApiKeyOptions apiKeyOptions) {
        this.context = context;
        this.user = apiKeyOptions;
        this.future = createFuture();
    }

    @Override
    public final Future<GoogleApiPair<ApiKeyOptions>> createFuture() {
        // During construction the field is still null, so the first call submits a task. Later
        // calls return the cached future instead of submitting again.
        Future<GoogleApiPair<ApiKeyOptions>> future = this.future;
        if (future != null) {
            return future;
        }
        UserFetchTask task = new UserFetchTask(this.user, this.context);
        // The task is submitted to the executor obtained from zzf, and the returned Future is the
        // one that gets cached.
        return zzf.zza().zza(zzk.zza).submit(task);
    }

    @VisibleForTesting
    public static zzn buildUser(FirebaseApp firebaseApp, zzew accountInfo) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(accountInfo);
        ArrayList arrayList = new ArrayList();
        // The first entry always wraps the account itself, tagged with the string "firebase". One
        // entry per provider follows, so an account with two providers yields three entries.
        arrayList.add(new zzj(accountInfo, "firebase"));
        List<zzfj> providerInfos = accountInfo.zzj();
        // A null or empty provider list leaves only the first entry.
        if (providerInfos != null && !providerInfos.isEmpty()) {
            for (int i = 0; i < providerInfos.size(); i++) {
                arrayList.add(new zzj(providerInfos.get(i)));
            }
        }
        zzn firebaseUser = new zzn(firebaseApp, arrayList);
        firebaseUser.n = new zzp(accountInfo.zzh(), accountInfo.zzg());
        firebaseUser.o = accountInfo.zzi();
        firebaseUser.p = accountInfo.zzl();
        firebaseUser.O1(PreferenceUtils.toInternalList(accountInfo.zzm()));
        return firebaseUser;
    }
}
