/*
 * Reacts to a finished auth task. On success it takes the current user from FirebaseAuth, calls
 * c(user, true) on the FirebaseAuth instance returned for that user's Q1(), and attaches a
 * FirebaseTokenFetcher to the resulting task, with the listener wrapped in an AuthRefreshCallback.
 * On failure it calls the listener's onLoggedOut.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadAuthCompleteListener implements OnCompleteListener {
    public final Activity activity;
    public final AccountAuth.LoginListener listener;

    public ReloadAuthCompleteListener(Activity activity, AccountAuth.LoginListener loginListener) {
        this.activity = activity;
        this.listener = loginListener;
    }

    @Override
    public final void onComplete(Task task) {
        Activity activity = this.activity;
        AccountAuth.LoginListener loginListener = this.listener;
        // The stored activity and listener are checked for null here, at completion time, not when
        // the object is built.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(loginListener, "$listener");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            AuthRefreshCallback authRefreshCallback = new AuthRefreshCallback(loginListener);
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(authRefreshCallback, "listener");
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().f;
            // If there is no current user, or c returns a null task, the method returns without
            // calling the listener, so the listener gets no callback on that path.
            if (firebaseUser != null) {
                Task tokenTask = FirebaseAuth.getInstance(firebaseUser.Q1()).c(firebaseUser, true);
                if (tokenTask != null) {
                    tokenTask.addOnCompleteListener(new FirebaseTokenFetcher(activity, authRefreshCallback));
                }
            }
        } else {
            task.getException();
            loginListener.onLoggedOut();
        }
    }
}
