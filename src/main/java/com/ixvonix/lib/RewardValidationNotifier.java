/*
 * Tells a reward listener that reward validation failed, passing the ad resolved by
 * StringUtils.resolveAd and the response code. As a Runnable, it can be posted to another thread.
 */
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

public final class RewardValidationNotifier implements Runnable {
    public final AppLovinAdRewardListener listener;
    public final AppLovinAd ad;
    public final int responseCode;

    public RewardValidationNotifier(AppLovinAdRewardListener listener, AppLovinAd ad, int responseCode) {
        this.listener = listener;
        this.ad = ad;
        this.responseCode = responseCode;
    }

    @Override
    public void run() {
        try {
            listener.validationRequestFailed(StringUtils.resolveAd(ad), responseCode);
        } catch (Throwable th) {
            AppLogger.error("ListenerCallbackInvoker", "Unable to notify ad reward listener about reward validation request failing", th);
        }
    }
}
