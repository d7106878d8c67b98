/*
 * Closing the ad shown by unlockWithRewardAd or AdWaitTimer finishes the unlock without checking
 * for a reward. The close hides the loading-ad view, requests the next unlock ad, counts the shown
 * ad, and continues to the task with unlock requested through handleTaskClickDefault with mask 2.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.model.PaintingTaskBrief;

final class UnlockRewardCallback extends AdUtils.AdListener {

    private final UgcTaskClickHandler handler;
    private final PaintingTaskBrief task;
    private final UgcFragment fragment;
    private final Activity activity;

    UnlockRewardCallback(
            UgcTaskClickHandler handler,
            PaintingTaskBrief task,
            UgcFragment fragment,
            Activity activity
    ) {
        this.handler = handler;
        this.task = task;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClose(
    ) {
        handler.markTaskUnlocked(task.getId(), false);
        UgcFragment.setLoadingAdVisible(fragment, false);
        AdHelper.loadAd(
                AdPlacementManager.INSTANCE,
                activity,
                "unlock",
                false,
                false,
                12,
                null
        );
        // Counted against the "ad_unlock_ugc" limit that startUnlockFlow checks through
        // AdCardRecord.shouldShowAd.
        AdCardRecord.recordAdShown("ad_unlock_ugc");
        UgcTaskClickHandler.handleTaskClickDefault(handler, task, false, 2);
    }
}
