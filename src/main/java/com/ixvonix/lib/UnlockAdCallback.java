/*
 * Follows one unlock ad that unlockTask shows through AdManager.showAd. The rewarded flag carries
 * the reward over to the close callback. A close without a reward only hides the loading-ad view,
 * while a rewarded close counts the ad against "ad_unlock_ugc" and continues with an unlock
 * request through handleTaskClickDefault.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

final class UnlockAdCallback extends AdUtils.AdListener {

    private final UgcFragment fragment;
    private final UgcTaskClickHandler handler;
    private final PaintingTaskBrief task;
    private boolean rewarded;

    UnlockAdCallback(
            UgcFragment fragment,
            UgcTaskClickHandler handler,
            PaintingTaskBrief task
    ) {
        this.fragment = fragment;
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void onReward(
            int amount,
            String type
    ) {
        rewarded = true;
        // Only records the reward, because onClose is what opens the task.
        handler.markTaskUnlocked(task.getId(), false);
    }

    @Override
    public void onClose(
    ) {
        UgcFragment.setLoadingAdVisible(fragment, false);
        if (rewarded) {
            AdCardRecord.recordAdShown("ad_unlock_ugc");
            UgcTaskClickHandler.handleTaskClickDefault(handler, task, false, 2);
        }
    }
}
