/*
 * When run, passes the stored error code to the ad view's load listener, if one is set.
 */
package com.ixvonix.lib;

public class AdLoadFailureRunnable implements Runnable {
    public final AdViewController adView;
    public final int errorCode;

    public AdLoadFailureRunnable(AdViewController adViewController, int i) {
        this.adView = adViewController;
        this.errorCode = i;
    }

    @Override
    public void run() {
        try {
            if (this.adView.adLoadListener != null) {
                this.adView.adLoadListener.failedToReceiveAd(this.errorCode);
            }
        } catch (Throwable th) {
            AppLogger.logError("AppLovinAdView", "Exception while running app load  callback", th);
        }
    }
}
