// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (play-services-ads, not served):
// why a load failed; here always no fill.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final String message;

    private LoadAdError(String message) {
        this.message = message;
    }

    public static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }

    public String getMessage() {
        return message;
    }
}
