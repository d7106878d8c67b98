package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Refreshes the painting's swatches and progress after the task's state changed elsewhere (a
 * state notification arrived while the screen was busy).
 */
public final class PendingNotifyRunnable implements Runnable {
    public final PaintingTaskActivity activity;

    public PendingNotifyRunnable(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.paintingTask == null) {
            return;
        }
        activity.taskView.invalidate();
        activity.updateGroupList();
        activity.updateActivatedGroup();
        activity.updateProgress();
    }
}
