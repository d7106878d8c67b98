/*
 * Loads and shows one AdMob interstitial for a named placement: load builds the ad and its
 * listener and requests it, and show plays it once isReady holds. The listener forwards load
 * errors, opening, clicks and closing to the last callback handed to show.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The interstitial of one AdPlacementManager placement (continue, back, finish, unlock, ...).
 */
public final class InterstitialPlacement extends AdPlacementBase {
    private InterstitialAd interstitialAd;
    /**
     * Kept across show calls: passing null to show leaves the earlier callback in place, so events
     * still reach it.
     */
    private AdUtils.AdListener adCallback;

    public InterstitialPlacement(String name) {
        super(name);
    }

    @Override
    public void load(String adUnitId, Activity activity) {
        // Each load makes a new ad object with its own listener, replacing the one held before.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                onLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(AdUtils.TAG, "interstitial " + name + " failed to load: " + errorCode);
                if (adCallback != null) {
                    adCallback.onLoadError(errorCode, "interstitial " + name);
                }
            }

            @Override
            public void onAdOpened() {
                if (adCallback != null) {
                    adCallback.onShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (adCallback != null) {
                    adCallback.onClick();
                }
            }

            @Override
            public void onAdClosed() {
                // On close the callback hears onDismissed first, then onClose.
                if (adCallback != null) {
                    adCallback.onDismissed();
                    adCallback.onClose();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean isReady() {
        // Needs the base's readiness as well as a loaded ad, so it is false before load has been
        // called.
        return super.isReady() && interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void show(AdUtils.AdListener adCallback) {
        if (adCallback != null) {
            this.adCallback = adCallback;
        }
        // When not ready, show does nothing beyond storing the callback.
        if (isReady()) {
            shown = true;
            interstitialAd.show();
        }
    }
}
