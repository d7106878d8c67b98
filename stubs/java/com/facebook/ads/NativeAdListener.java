// Stand-in for Audience Network's com.facebook.ads.NativeAdListener (Audience Network, not served): the outcome
// of a native ad load; here always onError (no fill).
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded(NativeAd ad);

    void onError(NativeAd ad, String errorMessage);
}
