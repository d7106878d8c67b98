package com.ixvonix.lib;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Follows one loading stretch of a screen: the screen shows its loading overlay and calls attach
 * and start, hands on the progress it gets, and calls stop when it hides the overlay again. The
 * screen is held weakly, so a tracker left running does not keep a finished screen alive.
 */
public final class ProgressTracker {

    public static final String TAG = "ProgressTracker";

    public WeakReference<Activity> activityRef;
    public long startTime;
    public boolean running;
    public int progress;

    public final void attach(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Starts a new stretch at 0%; a screen that was not attached first is attached here.
     */
    public final void start(Activity activity) {
        if (this.activityRef == null || this.activityRef.get() != activity) {
            attach(activity);
        }
        this.startTime = SystemClock.elapsedRealtime();
        this.progress = 0;
        this.running = true;
    }

    /**
     * Progress in percent; ignored while no stretch is running.
     */
    public final void setProgress(Integer value) {
        if (this.running && value != null) {
            this.progress = value;
        }
    }

    /**
     * Ends the stretch and logs how far it got and how long it took; a second stop does nothing.
     */
    public final void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        Activity activity = this.activityRef != null ? this.activityRef.get() : null;
        String screen = activity != null ? activity.getClass().getSimpleName() : "-";
        Log.d(TAG, screen + ": loading ended at " + this.progress + "% after "
                + (SystemClock.elapsedRealtime() - this.startTime) + " ms");
        this.activityRef = null;
    }
}
