package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import com.norsalix.art.activity.SettingsActivity;

/**
 * Tap on the settings icon of the Library or My Works header: opens the settings screen.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final Activity activity;

    public SettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(SettingsActivity.launcher.createIntent(activity));
    }
}
