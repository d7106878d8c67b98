// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.UnifiedNativeAd (play-services-ads <= 19, not served):
// a unified native ad's assets (no native ad ever loads here).
package com.google.android.gms.ads.formats;

import android.os.Bundle;

import com.google.android.gms.ads.ResponseInfo;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract Double getStarRating();

    public abstract Bundle getExtras();

    public abstract ResponseInfo getResponseInfo();

    public abstract String getMediationAdapterClassName();

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
