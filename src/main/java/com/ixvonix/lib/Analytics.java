package com.ixvonix.lib;

import android.os.Bundle;

/**
 * The analytics entry under the name much of the code uses: every member goes to EventTracker,
 * which records the events.
 */
public final class Analytics {
    public static final EventTracker.Companion COMPANION = EventTracker.COMPANION;
    public static final EventTracker.Companion Companion = COMPANION;
    public static final EventTracker.Companion AnalyticsCompanionInstance = COMPANION;
    public static final EventTracker.Companion instance = COMPANION;

    public static void logEvent(String eventName) {
        COMPANION.logEvent(eventName, null);
    }

    public static void logEvent(String eventName, Bundle bundle) {
        COMPANION.logEvent(eventName, bundle);
    }

    public static void trackEvent(String eventName, Bundle bundle) {
        COMPANION.logEvent(eventName, bundle);
    }

    /** Counts a click on the card of taskId. */
    public static void logCardClick(String taskId) {
        COMPANION.incrementClick(taskId);
    }
}
