/*
 * Runnable that recreates the activity only if it is neither finishing nor destroyed at the moment
 * it runs, not when it was posted.
 */
package com.ixvonix.lib;

import android.app.Activity;

public class RecreateTask implements Runnable {
    public final Activity activity;

    public RecreateTask(Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing() && !ActivityUtils.isActivityDestroyed(this.activity)) {
            this.activity.recreate();
        }
    }
}
