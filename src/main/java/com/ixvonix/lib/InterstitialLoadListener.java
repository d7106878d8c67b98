package com.ixvonix.lib;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Hears the load of one interstitial: a loaded ad is kept in AdUtils under its ad unit id (when
 * keep is set) and handed to the caller's listener; a failed load reaches the listener as an error.
 */
public final class InterstitialLoadListener extends AdListener {
    public final AdUtils adUtils;
    public final AdUtils.AdListener listener;
    public final boolean keep;
    public final String adId;
    public final InterstitialAd ad;

    public InterstitialLoadListener(AdUtils adUtils, AdUtils.AdListener listener, boolean keep, String adId, InterstitialAd ad) {
        this.adUtils = adUtils;
        this.listener = listener;
        this.keep = keep;
        this.adId = adId;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        if (keep) {
            synchronized (adUtils) {
                adUtils.interstitialAds.put(adId, ad);
            }
        }
        if (listener != null) {
            listener.onLoaded(ad);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (listener != null) {
            listener.onLoadError(errorCode, "Error code: " + errorCode);
            listener.onError("Error code: " + errorCode);
        }
    }
}
