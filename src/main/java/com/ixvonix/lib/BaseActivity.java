package com.ixvonix.lib;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. It keeps the time the app went to the background; when the app comes
 * back after more than 3 s (PaintingApplication sets isExpired), the splash (the launcher screen)
 * is opened over the current screen with key_end_and_finish, so a splash ad may show and the user
 * returns here.
 */
public class BaseActivity extends AppCompatActivity {
    /** True while a splash ad opened over the app is on the way or showing. */
    public static boolean adShowing;
    /** When the last app screen was stopped with no other app screen started; 0 before that. */
    public static long lastBackgroundTime;
    /** Set by PaintingApplication.onActivityStarted after more than 3 s in the background. */
    public static boolean isExpired;
    /** Number of app screens started and not yet stopped. */
    public static int startedCount;

    @Override
    protected void onStart() {
        super.onStart();
        startedCount++;
        Intent splash = getPackageManager().getLaunchIntentForPackage(getPackageName());
        boolean isSplash = splash == null || splash.getComponent() == null
                || getClass().getName().equals(splash.getComponent().getClassName());
        if (isExpired) {
            isExpired = false;
            if (!adShowing && !isSplash) {
                adShowing = true;
                startActivity(new Intent().setComponent(splash.getComponent()).putExtra("key_end_and_finish", true));
            }
        } else if (!isSplash) {
            // Back from the splash opened on expiry (with or without an ad).
            adShowing = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedCount--;
        if (startedCount <= 0 && !isChangingConfigurations()) {
            startedCount = 0;
            lastBackgroundTime = System.currentTimeMillis();
        }
    }
}
