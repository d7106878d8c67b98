package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;

/**
 * Logs what happens to a cross-promotion push as the analytics event "category_action" (e.g.
 * "push_show"), with the caller's parameters and the label as "type".
 */
public final class PushEventLogger {
    private PushEventLogger() {
    }

    public static void logEvent(Context context, String category, String action, String label, Bundle params) {
        // Without a context (before the application has started) there is nowhere to log to.
        if (context == null) {
            return;
        }
        Bundle bundle = params == null ? new Bundle() : new Bundle(params);
        bundle.putString("type", label);
        EventTracker.logEvent(category + "_" + action, bundle);
    }
}
