/*
 * Sets up foreground and background tracking for a Firebase app. The constructor builds a
 * PreferenceStore from the app, starts the process-wide BackgroundDetector on the Application, and
 * registers a BackgroundStateListener bound to this tracker.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.firebase.FirebaseApp;

public final class AppForegroundTracker {
    /**
     * Volatile, so a write from another thread is seen by readers without locking; it starts
     * false.
     */
    public volatile boolean inBackground;
    public final PreferenceStore store;

    public AppForegroundTracker(FirebaseApp firebaseApp) {
        firebaseApp.checkNotDeleted();
        Context context = firebaseApp.applicationContext;
        PreferenceStore preferenceStore = new PreferenceStore(firebaseApp);
        this.inBackground = false;
        this.store = preferenceStore;
        // The cast needs the application context to be an Application, or it throws
        // ClassCastException. The listener is registered last, so both fields are set before this
        // object reaches the listener.
        BackgroundDetector.initialize((Application) context.getApplicationContext());
        BackgroundDetector.getInstance().addListener(new BackgroundStateListener(this));
    }
}
