package com.ixvonix.lib;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Rewarded "hint" ad shown from the sign-in dialog to double the reward of day dayCount (worth
 * rewardCount, already doubled). The claim is made only when the ad closes after the reward was
 * earned, so closing early claims nothing.
 */
public final class SignInAdCallback extends RewardedAdCallback {
    public final SignInDialog dialog;
    public final int dayCount;
    public final int rewardCount;

    public SignInAdCallback(SignInDialog dialog, int dayCount, int rewardCount) {
        this.dialog = dialog;
        this.dayCount = dayCount;
        this.rewardCount = rewardCount;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        dialog.isClaimPending = true;
    }

    @Override
    public void onRewardedAdClosed() {
        RewardAdManager.INSTANCE.onAdClosed("hint");
        SignInDialog.hideLoadingAd(dialog);
        if (dialog.isClaimPending) {
            dialog.isClaimPending = false;
            dialog.claimReward(true, "reward");
        }
    }
}
