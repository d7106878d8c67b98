package com.ixvonix.lib;

import com.applovin.mediation.ads.MaxRewardedAd;

/**
 * Holds the AppLovin MAX rewarded ad; ShowRewardedAdRunnable shows it once the ad is bound to an
 * activity. Only a ready ad is shown.
 */
public final class RewardedAdHolder {
    public MaxRewardedAd rewardedAd;

    public final void showAd() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }
}
