// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback (play-services-ads, not served):
// the hooks of a shown full-screen ad; as no ad is ever loaded here, none of them is ever called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
