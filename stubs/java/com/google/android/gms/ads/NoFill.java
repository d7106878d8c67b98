// Part of the Google Mobile Ads stand-in (play-services-ads, not served): posts the no-fill answer of a load
// to the main thread, as the real SDK answers its listeners there, after the caller has returned.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static void report(String adUnitId, Runnable answer) {
        Log.i("Ads", "no fill for ad unit " + adUnitId);
        MAIN.post(answer);
    }
}
