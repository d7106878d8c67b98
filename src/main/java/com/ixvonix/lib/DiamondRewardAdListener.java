/*
 * Connects rewarded-video ad events to a DiamondRewardFinishActivity. Only closing and rewarding
 * act. A reward sets the activity's rewardPending flag and finishes it with three times its
 * rewardCount. Closing hides the loading indicator and clears that flag if it is set. The other
 * six callbacks are empty, so load failures and start or completion events never reach the
 * activity through this listener.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.activity.DiamondRewardFinishActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DiamondRewardAdListener implements RewardedVideoAdListener {
    public final DiamondRewardFinishActivity activity;

    public DiamondRewardAdListener(DiamondRewardFinishActivity diamondRewardFinishActivity) {
        this.activity = diamondRewardFinishActivity;
    }

    @Override // com.google.android.gms.ads.reward.RewardedVideoAdListener
    public void onRewardedVideoAdLoaded() {
    }

    @Override // com.google.android.gms.ads.reward.RewardedVideoAdListener
    public void onRewardedVideoAdOpened() {
    }

    @Override // com.google.android.gms.ads.reward.RewardedVideoAdListener
    public void onRewardedVideoStarted() {
    }

    @Override // com.google.android.gms.ads.reward.RewardedVideoAdListener
    public void onRewardedVideoCompleted() {
    }

    @Override // com.google.android.gms.ads.reward.RewardedVideoAdListener
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override // com.google.android.gms.ads.reward.RewardedVideoAdListener
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override // com.google.android.gms.ads.reward.RewardedVideoAdListener
    public void onRewardedVideoAdClosed() {
        // Runs on every close, whether or not a reward was granted.
        DiamondRewardFinishActivity.hideLoadingAd(this.activity);
        if (this.activity.rewardPending) {
            Objects.requireNonNull(this.activity);
            this.activity.rewardPending = false;
        }
    }

    @Override // com.google.android.gms.ads.reward.RewardedVideoAdListener
    public void onRewarded(RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        DiamondRewardFinishActivity diamondRewardFinishActivity = this.activity;
        // Set before finishWithReward is called; a later close resets it to false.
        diamondRewardFinishActivity.rewardPending = true;
        // The reward triples rewardCount, e.g. a count of 5 finishes with 15.
        diamondRewardFinishActivity.finishWithReward(diamondRewardFinishActivity.rewardCount * 3);
    }
}
