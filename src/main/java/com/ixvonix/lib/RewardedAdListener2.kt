package com.ixvonix.lib

import android.app.Activity
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The rewarded video of a task list card (TaskStateObserver, AdMob path): the card opens when the
 * video closes after its reward; every close hides the loading view and loads the next unlock ad.
 */
class RewardedAdListener2(
    private val fragment: PaintingTaskListFragment,
    private val activity: Activity,
    private val rewarded: SerializableBoolean,
    private val handler: PaintingTaskListFragment.TaskItemClickHandler,
    private val brief: PaintingTaskBrief,
    private val taskId: String
) : RewardedVideoAdListener {
    override fun onRewarded(rewardItem: RewardItem) {
        rewarded.value = true
        handler.markEnterAdShown(taskId, false)
    }

    override fun onRewardedVideoAdClosed() {
        fragment.setLoadingAdVisible(false)
        AdManager.INSTANCE.preloadAds(activity, "unlock", PaintingTaskListFragment.adLocationUnlock)
        if (rewarded.value) {
            AdCardRecord.recordAdShown(handler.unlockAdPlacement())
            handler.openTaskDirectly(brief)
        }
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {}

    override fun onRewardedVideoAdLeftApplication() {}

    override fun onRewardedVideoAdLoaded() {}

    override fun onRewardedVideoAdOpened() {}

    override fun onRewardedVideoCompleted() {}

    override fun onRewardedVideoStarted() {}
}
