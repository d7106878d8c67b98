package com.ixvonix.lib;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Forwards the load outcome of the one RewardedAd given at construction to an optional listener.
 */
public class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public final RewardedAd rewardedAd;
    public final ActivityHelper.RewardedAdListener listener;

    public RewardedAdLoadListener(ActivityHelper activityHelper, ActivityHelper.RewardedAdListener listener, RewardedAd rewardedAd) {
        this.listener = listener;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onRewardedAdLoaded() {
        ActivityHelper.RewardedAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded(this.rewardedAd);
        }
    }

    /**
     * The integer error code is passed on as its decimal string, so 3 becomes "3".
     */
    @Override
    public void onRewardedAdFailedToLoad(int i) {
        ActivityHelper.RewardedAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdFailedToLoad(String.valueOf(i));
        }
    }
}
