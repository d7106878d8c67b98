/*
 * Delivers an already loaded AppLovin ad to a load listener as a Runnable, so the caller chooses
 * which executor or thread runs the notification.
 */
package com.ixvonix.lib;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

    public class AdLoadNotifier
            implements Runnable {
        public final AppLovinAd ad;
        public final AppLovinAdLoadListener listener;

        public AdLoadNotifier(AppLovinAdServiceImpl service, AppLovinAdLoadListener listener, AppLovinAd ad) {
            this.listener = listener;
            this.ad = ad;
        }

        @Override
        public void run() {
            // Any Throwable from the listener is logged with the "AppLovinAdService" tag and
            // swallowed, so it never reaches the thread running this task.
            try {
                listener.adReceived(ad);
            } catch (Throwable th) {
                Logger2.logError("AppLovinAdService", "Unable to notify listener about a newly loaded ad", th);
            }
        }
    }
