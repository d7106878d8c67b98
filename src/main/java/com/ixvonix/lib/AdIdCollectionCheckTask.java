/*
 * Checks, under the crash guard, whether ad tracking is limited for the application context and,
 * if it is not, loads the app-events settings and then sets their enabled flag to TRUE. Each step
 * that touches AppEventsSettingsLoader has its own crash check and catch, so a failure in that
 * step is reported against that class and does not stop the next step.
 */
package com.ixvonix.lib;

import com.facebook.FacebookSdk;
import com.facebook.internal.AttributionIdentifiers;

public final class AdIdCollectionCheckTask implements Runnable {
    public AdIdCollectionCheckTask() {
    }

    @Override
    public void run() {
        if (!CrashShield.isObjectCrashing(this)) {
            try {
                AttributionIdentifiers identifiers = AttributionIdentifiers.getAttributionIdentifiers(FacebookSdk.getApplicationContext());
                // Proceeds when no identifiers come back or tracking is not limited; only a
                // non-null result with isTrackingLimited set skips both steps.
                if (!(identifiers != null && identifiers.isTrackingLimited)) {
                    if (!CrashShield.isObjectCrashing(AppEventsSettingsLoader.class)) {
                        try {
                            AppEventsSettingsLoader.loadSettings();
                        } catch (Throwable th) {
                            CrashShield.handleThrowable(th, AppEventsSettingsLoader.class);
                        }
                    }
                    Boolean enabled = Boolean.TRUE;
                    if (!CrashShield.isObjectCrashing(AppEventsSettingsLoader.class)) {
                        try {
                            AppEventsSettingsLoader.enabled = enabled;
                        } catch (Throwable th) {
                            CrashShield.handleThrowable(th, AppEventsSettingsLoader.class);
                        }
                    }
                }
            } catch (Throwable th) {
                CrashShield.handleThrowable(th, this);
            }
        }
    }
}
