package com.ixvonix.lib

import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity

/**
 * The "playing_time" rewarded ad of the playing-time reward screen (AdPlacementManager path): a
 * reward doubles the amount and grants it; closing the ad after a reward plays the "+N" animation,
 * whose end closes the screen. A load that fails (as every load does here) grants nothing.
 */
class PlayingTimeAdListener(private val activity: PlayingTimeTaskFinishActivity) : RewardedVideoAdListener {
    override fun onRewarded(reward: RewardItem) {
        activity.doubleRewardPending = true
        activity.rewardAmount *= 2
        activity.grantDiamonds()
    }

    override fun onRewardedVideoAdClosed() {
        PlayingTimeTaskFinishActivity.hideLoadingAd(activity)
        if (activity.doubleRewardPending) {
            activity.doubleRewardPending = false
            activity.showRewardAnimation()
        }
    }

    override fun onRewardedVideoAdLeftApplication() {}

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {}

    override fun onRewardedVideoAdLoaded() {}

    override fun onRewardedVideoAdOpened() {}

    override fun onRewardedVideoStarted() {}

    override fun onRewardedVideoCompleted() {}
}
