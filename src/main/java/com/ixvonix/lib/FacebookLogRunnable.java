/*
 * Logs one app event through the Facebook SDK when run. The event name and parameter bundle
 * captured at construction are passed on through com.facebook.appevents.k, obtained for the SDK's
 * application context.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.facebook.FacebookSdk;

public class FacebookLogRunnable implements Runnable {
    public final String eventName;
    public final Bundle params;

    public FacebookLogRunnable(AppEventsHelper.Listener listener, String s, Bundle bundle) {
        this.eventName = s;
        this.params = bundle;
    }

    @Override
    public void run() {
        // Does nothing while CrashShield reports this object as crashing. Any throwable raised
        // during logging goes to CrashShield instead of propagating.
        if (CrashShield.isObjectCrashing(this)) {
            return;
        }
        try {
            com.facebook.appevents.k logger = com.facebook.appevents.k.b(FacebookSdk.getApplicationContext());
            String s = this.eventName;
            Bundle bundle = this.params;
            logger.a.d(s, bundle);
        } catch (Throwable th) {
            CrashShield.handleThrowable(th, this);
        }
    }
}
