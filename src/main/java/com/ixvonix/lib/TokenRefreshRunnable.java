/*
 * Looks up the Firebase Auth instance of a named app. When that instance's current user field f is
 * set, it starts a task through c with that user and true, logs that token refreshing started, and
 * attaches TokenRefreshFailureListener. Nothing happens when f is null.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class TokenRefreshRunnable implements Runnable {

    public final PreferenceStore refresher;

    public final String appName;

    public TokenRefreshRunnable(PreferenceStore preferenceStore, String str) {
        this.refresher = preferenceStore;
        // A null or empty app name throws here at construction, not later in run.
        Preconditions.checkNotEmpty(str);
        this.appName = str;
    }

    @Override
    public final void run() {
        FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseAppHandle.getNamed(this.appName));
        FirebaseUser firebaseUser = instance.f;
        if (firebaseUser != null) {
            Task<NamedParams> refreshTask = instance.c(firebaseUser, true);
            PreferenceStore.LOGGER.v("Token refreshing started");
            refreshTask.addOnFailureListener(new TokenRefreshFailureListener(this));
        }
    }
}
