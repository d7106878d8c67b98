// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxRewardedAd (AppLovin SDK, not served): a rewarded
// ad bound to the activity it was made for (no ad is ever loaded into it here).
package com.applovin.mediation.ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class MaxRewardedAd {
    private final WeakReference<Activity> activity;

    private MaxRewardedAd(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }

    /** No ad is ever loaded, so none is ready. */
    public boolean isReady() {
        return false;
    }

    /** Shows nothing: no ad is ever ready. */
    public void showAd() {
    }
}
