/*
 * Click handler on the settings screen that counts taps in the activity's retryCount. From the
 * tenth tap on, it opens DeveloperActivity when the admin version code from RemoteConfigManager is
 * at most the value PreferenceUtils.getVersionCode returns, and stores prefShowTestList as true in
 * the misc_prefs preferences. Every earlier tap stores it as false. Below API 26 writes use
 * commit, which blocks until saved; from 26 on they use apply, which saves in the background.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class DeveloperUnlockClickListener implements View.OnClickListener {
    public final /* synthetic */ SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        SettingsActivity.Companion launcher = SettingsActivity.launcher;
        Intrinsics.checkNotNullParameter(activity, "this$0");
		
        // A null view returns before the counter moves, so it does not count as a tap.
        if(view == null) {
            return;
        }
		
        // The counter is incremented before the test: with nine earlier taps, the tenth makes it
        // 10 and enters this branch, as does every later tap.
        if(10 <= ++activity.retryCount) {
            final RemoteConfigManager remoteConfigManager = RemoteConfigManager.Companion.getInstance();

            // Equal codes still open the screen, and the preference below is written whether or
            // not it opens.
            if(remoteConfigManager.getAdminVersionCode() <= PreferenceUtils.getVersionCode(activity)) {
                Intrinsics.checkNotNullParameter(activity, "context");
                activity.startActivity(new Intent(activity, DeveloperActivity.class));
            }

            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter("prefShowTestList", "key");
            if (Build.VERSION.SDK_INT < 26) {
                // Mode 0 is Context.MODE_PRIVATE; both branches use the same file and key.
                PreferenceUtils.wrapPreferences(activity.getApplicationContext().getSharedPreferences("misc_prefs", 0)).edit().putBoolean("prefShowTestList", true).commit();
            } else {
                SharedPreferences preferences = PreferenceUtils.wrapPreferences(activity.getApplicationContext()
                        .getSharedPreferences("misc_prefs", 0));
                Intrinsics.checkNotNullExpressionValue(preferences,
                        "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                preferences.edit().putBoolean("prefShowTestList", true).apply();
            }
        }
        else {
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter("prefShowTestList", "key");
            if (Build.VERSION.SDK_INT < 26) {
                PreferenceUtils.wrapPreferences(activity.getApplicationContext().getSharedPreferences("misc_prefs", 0)).edit().putBoolean("prefShowTestList", false).commit();
            } else {
                SharedPreferences preferences = PreferenceUtils.wrapPreferences(activity.getApplicationContext()
                        .getSharedPreferences("misc_prefs", 0));
                Intrinsics.checkNotNullExpressionValue(preferences,
                        "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                preferences.edit().putBoolean("prefShowTestList", false).apply();
            }
        }
    }

    public DeveloperUnlockClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
