/*
 * Listens to a rewarded video shown to unlock a task. onRewarded sets the shared rewarded flag and
 * calls the enter-ad mark with markShown false. When the video closes, the loading view is hidden,
 * the "unlock" placement is reloaded, and the task proceeds only if the flag was set. The flag
 * object is passed in, so the caller sees the same value this listener writes.
 */
package com.norsalix.art.activity

import android.app.Activity

import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.ixvonix.lib.AdPlacementManager.INSTANCE as AdPlacementManager
import com.ixvonix.lib.AdCardRecord
import com.ixvonix.lib.SerializableBoolean
import com.norsalix.art.model.PaintingTaskBrief

class RewardedAdListener(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val hostActivity: Activity,
    private val rewarded: SerializableBoolean,
    private val handler: RecommendCardClickHandler,
    private val task: PaintingTaskBrief
) : RewardedVideoAdListener {

    override fun onRewardedVideoAdLeftApplication() {}
    override fun onRewardedVideoAdFailedToLoad(arg0: Int) {}
    override fun onRewardedVideoAdLoaded() {}
    override fun onRewardedVideoAdOpened() {}
    override fun onRewardedVideoStarted() {}
    override fun onRewardedVideoCompleted() {}

    override fun onRewarded(rewardItem: RewardItem) {
        rewarded.value = true
        handler.markTaskShownEnterAd(task.id, markShown = false)
    }

    override fun onRewardedVideoAdClosed() {
        activity.setLoadingAdVisible(false)
        // The reload runs before the reward check, so another "unlock" ad is requested whether or
        // not this one paid out.
        AdPlacementManager.loadAd(hostActivity, "unlock")
        if (rewarded.value) {
            AdCardRecord.recordAdShown(handler.adPlacementName())
            handler.proceedWithTask(task)
        }
    }
}
