/*
 * Handles a rewarded video ad shown from the achievement finish screen in two steps that share
 * state through the activity. onRewarded marks the reward pending, stores a doubled reward count
 * and grants it at once. onRewardedVideoAdClosed then hides the loading indicator and plays the
 * reward animation only if the pending flag is still set. The other ad callbacks do nothing.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.activity.AchievementFinishActivity;
import com.norsalix.art.model.Achievement;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementRewardListener implements RewardedVideoAdListener {
    public final AchievementFinishActivity activity;

    public AchievementRewardListener(AchievementFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        AchievementFinishActivity activity = this.activity;
        // The close callback reads this flag, so an ad closed without a reward plays no animation.
        activity.isRewardPending = true;
        Achievement achievement = activity.achievement;
        Intrinsics.checkNotNull(achievement);
        // The count is twice what notifyCollectLevel returns; a return of 3 gives rewardCount 6.
        // The check above throws if the achievement is null.
        activity.rewardCount = 2 * achievement.notifyCollectLevel(this.activity);
        this.activity.grantReward();
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        AchievementFinishActivity.hideLoadingAd(this.activity);
        AchievementFinishActivity activity = this.activity;
        if (activity.isRewardPending) {
            AchievementFinishActivity activity1 = this.activity;
            // Cleared before animating so a second close callback cannot play the animation again.
            activity1.isRewardPending = false;
            activity1.playRewardAnimation();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
