/*
 * Connects a rewarded video ad to the coin bonus screen. onRewarded marks the activity's reward as
 * granted and doubles the static coin total on CoinBonusActivity. onRewardedVideoAdClosed hides
 * the loading indicator and reads that flag to decide whether to play the coin animation. The
 * other ad callbacks do nothing.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.activity.CoinBonusActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CoinBonusRewardListener implements RewardedVideoAdListener {
    public final CoinBonusActivity activity;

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

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        this.activity.setRewardGranted(true);

        CoinBonusActivity.Companion activity = CoinBonusActivity.Companion;
        // The doubling happens on every onRewarded call and does not check the granted flag first.
        CoinBonusActivity.totalCoinReward *= 2;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        this.activity.hideLoadingAd();
        CoinBonusActivity activity = this.activity;
        // The flag is cleared before animating, so a later close without a new reward does not
        // play the animation again.
        if (activity.getRewardGranted()) {
            Objects.requireNonNull(activity);
            this.activity.setRewardGranted(false);
            this.activity.animateCoinReward(true);
        }
    }

    public CoinBonusRewardListener(CoinBonusActivity activity) {
        this.activity = activity;
    }
}
