// Stand-in for Adjust's com.adjust.sdk.Adjust (Adjust SDK, not served): logs the configuration, events and
// lifecycle calls it is given and sends nothing.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    static final String TAG = "Adjust";

    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
        Log.i(TAG, "created: " + config);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "event: " + event);
    }

    public static void onResume() {
        Log.d(TAG, "resumed");
    }

    public static void onPause() {
        Log.d(TAG, "paused");
    }
}
