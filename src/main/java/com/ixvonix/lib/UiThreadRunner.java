/*
 * When run, fails fast on a null ad task, then posts an AdDisplayRunnable for it to the activity's
 * UI thread.
 */
package com.ixvonix.lib;

import android.app.Activity;

import java.util.Objects;

public class UiThreadRunner implements Runnable
{
    public final AdTask adTask;
    public final Activity activity;

    public UiThreadRunner(final AdTask adTask, final Activity activity)
    {
        this.adTask = adTask;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // A null task throws here, on the calling thread, not later on the UI thread.
        Objects.requireNonNull(adTask);
        activity.runOnUiThread(new AdDisplayRunnable(adTask, null, activity));
    }
}
