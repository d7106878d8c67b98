/*
 * Reacts to the remove-watermark button by showing an ad for the remove_watermark position. When
 * AdManager does not report that position as a max ad position, it shows the ad itself with a
 * WatermarkAdCallback. Otherwise AdPlacementManager gets a RemoveWatermarkRewardListener attached
 * and then shows the placement.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import java.util.Objects;

public final class WatermarkRemovalListener implements WatermarkDialog.Listener {
    public final TaskFinishedWithRecommendListActivity activity;

    public WatermarkRemovalListener(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        this.activity = taskFinishedWithRecommendListActivity;
    }

    @Override
    public void onRemoveWatermarkClicked() {
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        // A null activity fails here with a NullPointerException, before any ad call.
        Objects.requireNonNull(taskFinishedWithRecommendListActivity);
        if (!AdManager.INSTANCE.isMaxAdPos("remove_watermark")) {
            TaskDetailDialogFragment.Companion instance = TaskDetailDialogFragment.Companion;
            AdManager.INSTANCE.showAd(taskFinishedWithRecommendListActivity, "remove_watermark", TaskDetailDialogFragment.WATERMARK_AD_LOCATIONS, false, 0, new WatermarkAdCallback(taskFinishedWithRecommendListActivity));
            return;
        }
        // The listener is attached before show, so it is registered before any callback that show
        // can raise.
        AdPlacementManager.INSTANCE.attachListener("remove_watermark", new RemoveWatermarkRewardListener(taskFinishedWithRecommendListActivity), false);
        AdPlacementManager.INSTANCE.show("remove_watermark", false, null);
    }
}
