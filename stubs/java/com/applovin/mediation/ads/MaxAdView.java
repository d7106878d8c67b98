// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxAdView (AppLovin SDK, not served): a banner view; a
// load reports no fill (204) to its listener and the view stays empty; refresh is only switched on and off.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

public final class MaxAdView extends FrameLayout {
    private static final int NO_FILL = 204;

    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("AppLovinSdk", "no fill for banner " + adUnitId + (autoRefresh ? "" : " (refresh off)"));
        final MaxAdViewAdListener answer = listener;
        if (answer != null) {
            new Handler(Looper.getMainLooper()).post(() -> answer.onAdLoadFailed(adUnitId, NO_FILL));
        }
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
