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
        host.recordShownEnterAd(task.getId(), false);
        PaintingTaskListFragment current = PaintingTaskListFragment.current;
        // Hides the loading indicator before requesting the next unlock ad.
        presenter.setLoadingAdVisible(false);
        // Mask 12 makes both false arguments fall back to their default values.
        PreferenceUtils.requestAd(AdPlacementManager.INSTANCE, activity, "unlock", false, false, 12, null);
        AdCardRecord instance = AdCardRecord.INSTANCE;
        // Counts this showing against the placement the host reports for unlocking.
        AdCardRecord.recordAdShown(host.unlockAdPlacement());
        // Mask 2 leaves the second argument at its default value.
        PaintingTaskListFragment.TaskItemClickHandler.promptUnlock(host, task, false, 2);
    }
}
