/*
 * Runnable that delivers one onAdDisplayed callback for a stored ad to a MaxAdListener, and logs
 * anything the listener throws so it never escapes run().
 */
package com.ixvonix.lib;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public final class AdDisplayedNotifier implements Runnable {
    public final MaxAdListener listener;
    public final MaxAd ad;

    public AdDisplayedNotifier(final MaxAdListener listener, final MaxAd ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            listener.onAdDisplayed(ad);
        } catch (Throwable th) {
            AppLogger.logError("ListenerCallbackInvoker", "Unable to notify ad event listener about ad being displayed", th);
        }
    }
}
