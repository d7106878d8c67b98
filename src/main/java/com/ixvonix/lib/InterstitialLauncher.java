/*
 * Runnable that, when run, posts a second task to the context's main thread after delayMillis.
 * That task chooses an AppLovin ad activity, attaches the wrapper's id and SDK key, records the
 * wrapper in two static fields, and starts the activity from the given context.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.StrictMode;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.adview.AppLovinInterstitialActivity;

public class InterstitialLauncher implements Runnable {
    public final InterstitialAdWrapper wrapper;
    public final Context context;
    public final long delayMillis;

    public InterstitialLauncher(InterstitialAdWrapper wrapper, Context context, long delayMillis) {
        this.wrapper = wrapper;
        this.context = context;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        (new Handler(this.context.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The ad object's fs_2 flag, with false as its default, selects
                // AppLovinFullscreenActivity; otherwise the interstitial activity is used.
                Class activityClass = InterstitialLauncher.this.wrapper.currentAd.getBooleanFromAdObject("fs_2", Boolean.FALSE) ? AppLovinFullscreenActivity.class : AppLovinInterstitialActivity.class;
                Intent intent = new Intent(InterstitialLauncher.this.context, activityClass);
                intent.putExtra("com.applovin.interstitial.wrapper_id", InterstitialLauncher.this.wrapper.wrapperId);
                intent.putExtra("com.applovin.interstitial.sdk_key", InterstitialLauncher.this.wrapper.sdk.sdkKey);
                // Both static references are set before startActivity, so they already hold this
                // wrapper when the new activity is created.
                WrapperRegistry.lastKnownWrapper = InterstitialLauncher.this.wrapper;
                AppLovinFullscreenActivity.parentInterstitialWrapper = InterstitialLauncher.this.wrapper;
                // Disk reads are allowed on this thread for the launch, and the previous policy
                // returned here is restored afterwards.
                StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                if (InterstitialLauncher.this.context instanceof Activity) {
                    // Starting from an Activity keeps the current task, and
                    // overridePendingTransition(0, 0) removes the switch animation.
                    InterstitialLauncher.this.context.startActivity(intent);
                    ((Activity)InterstitialLauncher.this.context).overridePendingTransition(0, 0);
                } else {
                    // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity,
                    // and setFlags replaces any flags the intent already has.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    InterstitialLauncher.this.context.startActivity(intent);
                }

                StrictMode.setThreadPolicy(policy);
            }
        }, this.delayMillis);
    }
}
