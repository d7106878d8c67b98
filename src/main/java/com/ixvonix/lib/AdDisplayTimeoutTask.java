/*
 * Runs as a deferred check on a caching request. When run, if the request's displayed flag is
 * still false, it logs an error, reports a display failure with code -5201 to the listener through
 * the mediation service, tells the display tracker the display failed, and resets the fullscreen
 * tracker.
 */
package com.ixvonix.lib;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAdListener;

public class AdDisplayTimeoutTask implements Runnable {
    public final MediationServiceImpl mediationService;
    public final CachingRequest adUnit;
    /**
     * Only appears in the log message; run() does no waiting of its own.
     */
    public final long timeoutMillis;
    public final MaxAdListener listener;

    public AdDisplayTimeoutTask(MediationServiceImpl mediationService, CachingRequest adUnit,
                                long timeoutMillis, MaxAdListener listener) {
        this.mediationService = mediationService;
        this.adUnit = adUnit;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
    }

    @Override
    public void run() {
        // If displayed is already set, run() does nothing at all.
        if (!adUnit.displayed.get()) {
            Logger2.logError("MediationService",
                    Analytics2.appendAndBuild(Analytics2.newBuilder("Ad (").append(adUnit.getLabel())
                            .append(") has not been displayed after "), timeoutMillis,
                            "ms. Failing ad display..."), null);
            MediationServiceImpl.a(mediationService, adUnit,
                    new MediationError(-5201, "Adapter did not call adDisplayed."), listener);
            mediationService.a.adDisplayTracker.onAdDisplayFailed(adUnit);
            mediationService.a.fullscreenTracker.reset();
        }
    }
}
