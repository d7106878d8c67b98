package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Posted after 15 s without colouring: the start guide has done its part and goes, and the hint
 * guide points at the hint button (once, see PaintGuideRunnable).
 */
public final class IdleHintRunnable implements Runnable {
    public final PaintingTaskActivity activity;

    public IdleHintRunnable(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.paintingTask == null || activity.isLoading()) {
            return;
        }
        activity.tvPaintGuide.setVisibility(View.GONE);
        activity.hintGuideRunnable.run();
    }
}
