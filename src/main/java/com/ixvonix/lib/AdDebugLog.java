package com.ixvonix.lib;

import android.util.Log;

/**
 * Debug log of ad loads and shows ("in"/"rv"/"fs"/"fb" + ad unit id), written while BuildConfigFlags.debug is on.
 */
public final class AdDebugLog {
    public static final String TAG = "AdDebug";

    private AdDebugLog() {
    }

    public static void logLoad(String ad) {
        Log.d(TAG, "load " + ad);
    }

    public static void logShow(String ad) {
        Log.d(TAG, "show " + ad);
    }
}
