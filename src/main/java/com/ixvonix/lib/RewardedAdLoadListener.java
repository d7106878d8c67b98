/*
 * Relays a rewarded ad's load outcome to an optional AdUtils.AdListener. A successful load passes
 * on the RewardedAd given to the constructor, and a failure passes the error code as decimal text,
 * so 3 becomes "3". With a null listener, both events are ignored.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public final RewardedAd rewardedAd;
    public final AdUtils.AdListener listener;

    public RewardedAdLoadListener(AdUtils adUtils, AdUtils.AdListener listener, RewardedAd rewardedAd) {
        this.listener = listener;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onRewardedAdLoaded() {
        AdUtils.AdListener listener = this.listener;
        if (listener != null) {
            listener.onLoaded(this.rewardedAd);
        }
    }

    @Override
    public void onRewardedAdFailedToLoad(int i) {
        AdUtils.AdListener listener = this.listener;
        if (listener != null) {
            listener.onError(String.valueOf(i));
        }
    }
}
