/*
 * Tells a MaxAdViewAdListener that the given ad expanded. Any throwable is logged and not
 * propagated, including the ClassCastException thrown when the listener is not a view-ad listener.
 */
package com.ixvonix.lib;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;

public final class AdExpandedNotifier implements Runnable {
    public final MaxAd ad;
    public final MaxAdListener listener;

    /**
     * The listener is stored as a plain MaxAdListener and only cast when run() executes.
     */
    public AdExpandedNotifier(MaxAdListener maxAdListener, MaxAd maxAd) {
        this.listener = maxAdListener;
        this.ad = maxAd;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ((MaxAdViewAdListener) this.listener).onAdExpanded(this.ad);
        } catch (Throwable e) {
            AppLogger.logError("ListenerCallbackInvoker", "Unable to notify ad event listener about ad being expanded", e);
        }
    }
}
