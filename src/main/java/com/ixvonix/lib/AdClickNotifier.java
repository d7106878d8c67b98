/*
 * Runnable that hands a stored ad to a MAX listener's click callback when it is run.
 */
package com.ixvonix.lib;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public final class AdClickNotifier implements Runnable {
    public final MaxAdListener listener;
    public final MaxAd         ad;

    public AdClickNotifier(final MaxAdListener listener, final MaxAd ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            listener.onAdClicked(ad);
        } catch (Throwable th) {
            AppLogger.error("ListenerCallbackInvoker", "Unable to notify ad event listener about ad being clicked", th);
        }
    }
}
