package com.ixvonix.lib;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.norsalix.art.ad.AppOpenManager;

/**
 * Hears an app-open ad shown by PaintingApplication.showAd: the shown ad is used up, so it leaves
 * AppOpenManager's cache when it is dismissed or fails to show; the
 * caller's listener hears show, dismiss or error.
 */
public final class AppOpenAdShowCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;
    public final String adUnitId;
    public final AdUtils.AdListener listener;

    public AppOpenAdShowCallback(AppOpenManager manager, String adUnitId, AdUtils.AdListener listener) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.adCache.remove(adUnitId);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.adCache.remove(adUnitId);
        if (listener != null) {
            listener.onError(adError.getMessage());
        }
    }
}
