// Stand-in for Audience Network's com.facebook.ads.AudienceNetworkAds (Audience Network, not served): the SDK's
// start-up; there is no Audience Network here, so nothing starts and no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
