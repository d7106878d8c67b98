// Stand-in for Google Mobile Ads' com.google.android.gms.ads.reward.RewardedVideoAd (play-services-ads <= 19, not served):
// the legacy rewarded video's handle (no ad is ever loaded into one here).
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void show();

    void pause(Context context);

    void resume(Context context);

    void destroy(Context context);

    /** A load answers no fill through the listener set here. */
    void loadAd(String adUnitId, AdRequest request);

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    boolean isLoaded();
}
