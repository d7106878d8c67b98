// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError (play-services-ads, not served):
// why a full-screen ad failed to show (never made here, as no ad is ever loaded).
package com.google.android.gms.ads;

public final class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
