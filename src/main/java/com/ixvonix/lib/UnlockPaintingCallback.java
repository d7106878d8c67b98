/*
 * Ad listener whose close handler finishes unlocking a painting task, using the four references
 * fixed in the constructor. On close it marks the task's enter ad as not shown and hides the
 * fragment's loading indicator. It then starts a load for the unlock placement, records the ad as
 * shown, and opens the task.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Callback run when a painting task is unlocked.
 */
public final class UnlockPaintingCallback extends AdUtils.AdListener {

    public final PaintingTaskListFragment.TaskItemClickHandler host;
    public final PaintingTaskBrief task;
    public final PaintingTaskListFragment presenter;
    public final Activity activity;

    public UnlockPaintingCallback(PaintingTaskListFragment.TaskItemClickHandler host, PaintingTaskBrief task, PaintingTaskListFragment presenter, Activity activity) {
        this.host = host;
        this.task = task;
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onClose() {
        host.markEnterAdShown(task.getId(), false);
        presenter.setLoadingAdVisible(false);
        AdPlacementManager.INSTANCE.load(activity, "unlock", false, false);
        AdCardRecord.recordAdShown(host.unlockAdPlacement());
        host.openTaskDirectly(task, true);
    }
}
