/*
 * When a unified native ad loads, its details are written to the debug log. When response info is
 * present, the mediation adapter class name is also logged and shown in a toast. The ad is then
 * passed to the developer activity's wrapAdView.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.norsalix.art.activity.DeveloperActivity;

public final class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final DeveloperActivity activity;

    public NativeAdLoadListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        ResponseInfo responseInfo = ad.getResponseInfo();
        // Response info can be null, so the adapter name is logged and toasted only when it
        // exists.
        if (responseInfo != null) {
            Log.d("TestAd a", "ad.mediationAdapterClassName " + responseInfo.getMediationAdapterClassName());
            ToastHelper.Companion.makeText(activity, String.valueOf(responseInfo.getMediationAdapterClassName()), 1).show();
        }
        Log.d("TestAd a", "ad.body " + ad.getBody());
        Log.d("TestAd a", "ad.headline " + ad.getHeadline());
        Log.d("TestAd a", "ad.starRating " + ad.getStarRating());
        Log.d("TestAd a",
                "ad contain KEY_SOCIAL_CONTEXT_ASSET " + ad.getExtras().containsKey("social_context"));
        // The ad is handed to the activity only after all logging is done.
        activity.wrapAdView(ad);
    }
}
