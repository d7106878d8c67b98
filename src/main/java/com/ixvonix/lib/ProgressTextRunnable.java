package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

import kotlin.jvm.internal.Ref;

/**
 * Posted to the progress bar once it is laid out: writes the percentage again, so the text shows
 * the latest value after a layout pass.
 */
public final class ProgressTextRunnable implements Runnable {
    public final PaintingTaskActivity activity;
    public final Ref.IntRef percent;

    public ProgressTextRunnable(PaintingTaskActivity activity, Ref.IntRef percent) {
        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public void run() {
        activity.tvProgress.setText(percent.element + "%");
    }
}
