package com.ixvonix.lib;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen, test ad A: a loaded native ad is shown in the screen's ad container.
 */
public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final DeveloperActivity activity;

    public NativeAdLoadedListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        activity.wrapAdView(ad);
    }
}
