// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (play-services-ads, not served):
// the hooks a banner/native/interstitial load reports to. Loads here only ever report onAdFailedToLoad(NO_FILL).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
