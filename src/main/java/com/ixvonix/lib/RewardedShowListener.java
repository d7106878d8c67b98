/*
 * Relays the shown ad's open, reward, close and show-failure events to an optional listener,
 * checking it for null on each call. Close and show failure remove the adId entry from
 * adUtils.rewardedAds before the listener hears, so the listener's handler already sees the map
 * without it.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Hears a shown rewarded ad and tells the caller's listener; the ad is used up, so AdUtils drops it
 * when it closes or fails to show.
 */
public final class RewardedShowListener extends RewardedAdCallback {
    public final AdUtils adUtils;
    public final AdUtils.AdListener listener;
    public final Activity activity;
    public final String adId;

    public RewardedShowListener(AdUtils adUtils, AdUtils.AdListener listener, Activity activity, String adId) {
        this.adUtils = adUtils;
        this.listener = listener;
        this.activity = activity;
        this.adId = adId;
    }

    @Override
    public void onRewardedAdOpened() {
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        if (listener != null) {
            listener.onReward(reward.getAmount(), reward.getType());
        }
    }

    @Override
    public void onRewardedAdClosed() {
        // Locks on the adUtils instance, so this removal cannot interleave with other blocks
        // synchronized on that same object.
        synchronized (adUtils) {
            adUtils.rewardedAds.remove(adId);
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        synchronized (adUtils) {
            adUtils.rewardedAds.remove(adId);
        }
        if (listener != null) {
            // Only the numeric code reaches the listener, as text: code 3 arrives as "Error code:
            // 3".
            listener.onError("Error code: " + errorCode);
        }
    }
}
