package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the painting screen's chest animation steps: the main-thread handler they are posted on,
 * the pending step, and whether the animation was stopped. PaintingTaskActivity.onDestroy removes
 * the pending step and marks it stopped, so nothing runs against the destroyed screen.
 */
public final class ChestAnimationHelper {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean stopped;
    /** The pending step; no step is posted in this tree yet, so it only holds the slot onDestroy clears. */
    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };
}
