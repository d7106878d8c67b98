/*
 * Ad listener for the developer screen that logs each load result and, when a load fails, also
 * shows a toast with the error code.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.norsalix.art.activity.DeveloperActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeveloperAdListener extends AdListener {
    public final DeveloperActivity activity;

    public DeveloperAdListener(DeveloperActivity developerActivity) {
        this.activity = developerActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.d("TestAd a", Intrinsics.stringPlus("AdFailed ", Integer.valueOf(i)));
        // For example, code 3 logs and shows "AdFailed 3".
        ToastHelper.INSTANCE.makeText(this.activity, "AdFailed " + i, 1).show();
    }

    @Override
    public void onAdLoaded() {
        Log.d("TestAd a", "onAdLoaded");
    }
}
