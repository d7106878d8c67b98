/*
 * Click handler on the developer screen that clears the ad container and then requests a new
 * unified native ad. The loaded ad goes back to the same activity through NativeAdLoadedListener,
 * and ad events go back through DeveloperAdListener.
 */
package com.ixvonix.lib;

import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.norsalix.art.activity.DeveloperActivity;

public final class DeveloperAdLoaderClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public DeveloperAdLoaderClickListener(final DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        DeveloperActivity activity = this.activity;
        // Clearing comes first, so the previous ad is gone while the new request is in flight.
        activity.clearAdContainer();
        new AdLoader.Builder(activity, "").forUnifiedNativeAd(new NativeAdLoadedListener(activity))
                .withAdListener(new DeveloperAdListener(activity))
                .withNativeAdOptions(new NativeAdOptions.Builder().build()).build()
                .loadAd(new AdRequest.Builder().build());
    }
}
