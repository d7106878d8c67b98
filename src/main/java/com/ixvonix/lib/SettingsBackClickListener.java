/*
 * Back-button click handler on the settings screen.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.norsalix.art.activity.SettingsActivity;

public final class SettingsBackClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsBackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity2 = this.activity;
        SettingsActivity.Companion intentLauncher = SettingsActivity.launcher;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // Routes through onBackPressed so the on-screen button behaves exactly like the system
        // back key, including any override in SettingsActivity.
        activity2.onBackPressed();
    }
}
