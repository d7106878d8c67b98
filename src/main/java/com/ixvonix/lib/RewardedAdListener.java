/*
 * Listens to a rewarded video ad for SignInDialog. A reward marks a claim as pending and claims it
 * at once. When the ad closes, the loading state is hidden and, if a claim was pending, the
 * dialog's listener is told once. rewardType 0 reports coins and any other type reports points.
 * The other ad callbacks do nothing.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdListener implements RewardedVideoAdListener {

    public final int rewardType;
    public final int rewardAmount;
    /**
     * The dialog is both where the pending flag lives and where the reward is claimed.
     */
    public final SignInDialog owner;

    public RewardedAdListener(SignInDialog signInDialog, int type, int amount) {
        this.owner = signInDialog;
        this.rewardType = type;
        this.rewardAmount = amount;
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public final void onRewardedVideoAdLoaded() {
    }

    @Override
    public final void onRewardedVideoAdOpened() {
    }

    @Override
    public final void onRewardedVideoStarted() {
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public final void onRewarded(RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        SignInDialog signInDialog = this.owner;
        // The flag is set before claiming so that onRewardedVideoAdClosed knows a reward was
        // earned.
        signInDialog.isClaimPending = true;
        signInDialog.claimReward(true, "reward");
    }

    @Override
    public final void onRewardedVideoCompleted() {
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        // The loading state is hidden on every close, whether or not a reward came.
        SignInDialog.hideLoadingAd(this.owner);
        SignInDialog signInDialog = this.owner;
        if (signInDialog.isClaimPending) {
            // Clearing first makes a later close report nothing again.
            signInDialog.isClaimPending = false;
            SignInDialog.SignInListener listener = signInDialog.listener;
            if (listener != null) {
                // For example, type 0 with amount 50 calls onCoinRewarded(50), and type 1 with
                // amount 50 calls onPointsRewarded(50).
                if (this.rewardType == 0) {
                    listener.onCoinRewarded(this.rewardAmount);
                    return;
                }
                listener.onPointsRewarded(this.rewardAmount);
            }
        }
    }
}
