/*
 * Wraps the AdMob rewarded video for one placement name: load gets the MobileAds rewarded video
 * instance for the activity, sets this class as its listener and requests the ad unit. Each video
 * event is first forwarded to the optional listener, then translated into calls on the
 * AdUtils.AdListener kept from show. show plays only when both the base class and the loaded video
 * report ready, and it marks the placement as shown.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * The rewarded video of one AdPlacementManager placement (hint, unlock, achievement, playing_time,
 * remove_watermark, coin_bonus). The listener set by setListener hears every event of the video;
 * the callback given to show hears show, reward and close.
 */
public final class RewardedPlacement extends AdPlacementBase implements RewardedVideoAdListener {
    private RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAdListener listener;
    private AdUtils.AdListener adCallback;

    public RewardedPlacement(String name) {
        super(name);
    }

    public void setListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(String adUnitId, Activity activity) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
    }

    @Override
    public boolean isReady() {
        // Both the base state and the SDK's loaded flag must agree; before load the video is null,
        // so this is false.
        return super.isReady() && rewardedVideoAd != null && rewardedVideoAd.isLoaded();
    }

    @Override
    public void show(AdUtils.AdListener adCallback) {
        // A null callback leaves the stored one in place, so it keeps hearing later events.
        if (adCallback != null) {
            this.adCallback = adCallback;
        }
        if (isReady()) {
            // Set just before the video is asked to play; when not ready the call does nothing and
            // the callback hears nothing.
            shown = true;
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
        // Forwarded first, then the base class's onLoaded runs.
        onLoaded();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.d(AdUtils.TAG, "rewarded video " + name + " failed to load: " + errorCode);
        if (listener != null) {
            listener.onRewardedVideoAdFailedToLoad(errorCode);
        }
        // A load failure also reaches the last show callback, with the placement name in its
        // message.
        if (adCallback != null) {
            adCallback.onLoadError(errorCode, "rewarded video " + name);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
        }
        if (adCallback != null) {
            adCallback.onShow();
        }
    }

    @Override
    public void onRewardedVideoStarted() {
        if (listener != null) {
            listener.onRewardedVideoStarted();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        if (listener != null) {
            listener.onRewardedVideoCompleted();
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        if (listener != null) {
            listener.onRewarded(reward);
        }
        if (adCallback != null) {
            // The SDK's RewardItem is split into its amount and type for the callback.
            adCallback.onReward(reward.getAmount(), reward.getType());
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        if (listener != null) {
            listener.onRewardedVideoAdLeftApplication();
        }
        if (adCallback != null) {
            adCallback.onLeftApplication();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (listener != null) {
            listener.onRewardedVideoAdClosed();
        }
        if (adCallback != null) {
            // Both fire on every close, onDismissed before onClose.
            adCallback.onDismissed();
            adCallback.onClose();
        }
    }
}
