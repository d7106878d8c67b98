/*
 * Completion callback for a task that yields NamedParams. On success with a non-null key, it
 * caches the key in AccountAuth.signedInIdToken, stores it under
 * "pref_firebase_sign_in_user_token" in "misc_prefs", and then notifies the refresh listener. A
 * failed task still leads to onRefresh; only a null result or a null key returns early.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseTokenFetcher implements OnCompleteListener {
    public final Context context;
    public final AccountAuth.RefreshListener listener;

    public FirebaseTokenFetcher(Context context, AccountAuth.RefreshListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Context context = this.context;
        AccountAuth.RefreshListener listener = this.listener;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            NamedParams namedParams = (NamedParams) task.getResult();
            String str = namedParams == null ? null : namedParams.key;
            // A missing result or key returns here without calling listener.onRefresh, unlike a
            // failed task, which still reaches it.
            if (str == null) {
                return;
            }
            // Only a name that differs from AccountAuth.signedInIdToken is stored, so a
            // repeated result skips the preference write.
            if (!Intrinsics.areEqual(AccountAuth.signedInIdToken, str)) {
                Intrinsics.stringPlus("fetchFirebaseToken firebase idToken: ", str);
                AccountAuth.signedInIdToken = str;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter("pref_firebase_sign_in_user_token", "key");
                Intrinsics.checkNotNullParameter(str, "value");
                // Below API 26 the write goes through PrefsHelper. From API 26 up, it opens the
                // app context's SharedPreferences in private mode (0), wrapped by
                // PreferenceUtils.wrapPreferences.
                if (Build.VERSION.SDK_INT < 26) {
                    PrefsHelper.putString("misc_prefs", "pref_firebase_sign_in_user_token", str);
                } else {
                    SharedPreferences sharedPreferences = PreferenceUtils.wrapPreferences(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                    // apply() writes asynchronously, so the stored value can briefly lag the
                    // in-memory AccountAuth.signedInIdToken.
                    sharedPreferences.edit().putString("pref_firebase_sign_in_user_token", str).apply();
                }
            }
        }
        // Reached after a failed task, and after a successful one with a key whether or not the
        // key changed.
        listener.onRefresh();
    }
}
