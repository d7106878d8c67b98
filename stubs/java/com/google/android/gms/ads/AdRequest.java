// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (play-services-ads, not served):
// an ad request; every load made with it ends in no fill.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code every load reports here: no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
