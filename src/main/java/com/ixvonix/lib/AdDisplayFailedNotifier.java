/*
 * Packs one failed-display callback into a Runnable for any thread or executor; each run forwards
 * the stored ad and error code to the listener's onAdDisplayFailed.
 */
package com.ixvonix.lib;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * 广告播放失败，通知listener
 */
public final class AdDisplayFailedNotifier
        implements Runnable
{
    public final MaxAdListener listener;
    public final MaxAd          ad;
    public final int            errorCode;

    public AdDisplayFailedNotifier(MaxAdListener adListener,
                            MaxAd ad,
                            int errorCode)
    {
        listener = adListener;
        this.ad = ad;
        this.errorCode = errorCode;
    }

    @Override
    public void run()
    {
        // Any Throwable, even a NullPointerException from a null listener, is logged and swallowed
        // so the thread running this task survives.
        try
        {
            listener.onAdDisplayFailed(ad, errorCode);
        }
        catch ( Throwable th )
        {
            AppLogger.logError( "ListenerCallbackInvoker", "Unable to notify ad event listener about ad failing to display", th);
        }
    }
}
