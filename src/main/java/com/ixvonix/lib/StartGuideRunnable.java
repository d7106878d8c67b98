package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Posted 5 s after a painting opens: on the first painting with nothing coloured yet, shows the
 * "start painting" guide once (prefPaintGuideShown).
 */
public final class StartGuideRunnable implements Runnable {
    public final PaintingTaskActivity activity;

    public StartGuideRunnable(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.paintingTask == null || activity.isLoading()
                || activity.paintingTask.getExecutedSectionCount() > 0
                || PrefsHelper.getBoolean(activity, "prefPaintGuideShown", false)) {
            return;
        }
        PrefsHelper.putBoolean(activity, "prefPaintGuideShown", true);
        AppStats.INSTANCE.signInAndRecord(activity, "type_shared_preference");
        activity.paintGuideShown = true;
        activity.tvPaintGuide.setVisibility(View.VISIBLE);
        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "PaintingTaskActivity_PaintGuide_onCreate", null, 2);
    }
}
