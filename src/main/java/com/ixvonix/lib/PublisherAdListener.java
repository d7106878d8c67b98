/*
 * Forwards PublisherAdView events for one ad unit to an AdUtils.AdListener and keeps the owning
 * AdUtils load bookkeeping current. A successful load moves the view from loadingAdxViews to
 * loadedAdxViews and marks the unit LOADED. A failed load drops the unit's loading entry and
 * state. The other events pass straight through.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class PublisherAdListener extends AdListener {
    public final AdUtils.AdListener callback;
    public final String adUnitId;
    public final PublisherAdView adView;
    public final AdUtils owner;

    public PublisherAdListener(AdUtils helper, AdUtils.AdListener callback, String adUnitId, PublisherAdView view) {
        this.owner = helper;
        this.callback = callback;
        this.adUnitId = adUnitId;
        this.adView = view;
    }

    @Override
    public void onAdLoaded() {
        // When ads are disabled, a successful load is reported to the callback as an error and the
        // owner is told; no map is touched.
        if (!BuildConfigFlags.enabled) {
            this.owner.onAdsDisabled();
            this.callback.onError("Ad Not Enabled");
            return;
        }

        PublisherAdView adView = this.owner.loadingAdxViews.remove(this.adUnitId);
        // Only a view still registered as loading is promoted; otherwise onLoaded is not called at
        // all.
        if (adView != null) {
            this.owner.loadedAdxViews.put(this.adUnitId, adView);
            // loadStates is guarded by AdUtils.LOCK.
            synchronized (AdUtils.LOCK) {
                this.owner.loadStates.put(this.adUnitId, AdUtils.LoadState.LOADED);
            }
            this.callback.onLoaded(this.adView);
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        if (this.owner.loadingAdxViews.get(this.adUnitId) != null) {
            synchronized (AdUtils.LOCK) {
                this.owner.loadStates.remove(this.adUnitId);
            }
            this.owner.loadingAdxViews.remove(this.adUnitId);
        }
        AdUtils.AdListener adCallback = this.callback;
        // The error reaches the callback even when the unit was not in loadingAdxViews.
        adCallback.onError("Error code: " + i);
    }

    @Override
    public void onAdOpened() {
        this.callback.onShow();
    }

    @Override
    public void onAdLeftApplication() {
        this.callback.onLeftApplication();
    }

    @Override
    public void onAdClosed() {
        this.callback.onClose();
    }

    @Override
    public void onAdClicked() {
        this.callback.onClick();
    }

    @Override
    public void onAdImpression() {
        this.callback.onImpression();
    }
}
