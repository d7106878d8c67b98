// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardedAd (play-services-ads, not served):
// a rewarded ad; every load reports no fill, so it is never loaded, and a show fails without a reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;

public final class RewardedAd {
    /** The code a show reports when no ad is loaded. */
    private static final int ERROR_CODE_NOT_READY = 2;

    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        NoFill.report(adUnitId, () -> callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        callback.onRewardedAdFailedToShow(ERROR_CODE_NOT_READY);
    }
}
