/*
 * Runs the double-hints bubble pulse on the main thread: attach takes the bubble from the painting
 * screen, and start shows it and posts a runnable that pulses it and reposts itself every second.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Shows the double-hints offer bubble and makes it bob every second until stopped (the owner
 * removes the runnable from the handler and sets stopped).
 */
public final class DoubleHintsAnimationHelper {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts as true, so the runnable does nothing until start() is called.
     */
    public boolean stopped = true;
    public View target;
    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            View view = target;
            if (stopped || view == null) {
                return;
            }
            // Each pulse grows the view to 110% over 250 ms and shrinks it back over 250 ms,
            // leaving half of every second still.
            view.animate().scaleX(1.1F).scaleY(1.1F).setDuration(250L)
                    .withEndAction(() -> view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(250L).start())
                    .start();
            handler.postDelayed(this, 1000L);
        }
    };

    public final void attach(PaintingTaskActivity activity) {
        target = activity.clDoubleHints;
    }

    public final void start() {
        if (target == null) {
            return;
        }
        target.setVisibility(View.VISIBLE);
        stopped = false;
        // Removing any pending run first stops repeated start calls from stacking loops that would
        // pulse faster than once a second.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }
}
