package com.ixvonix.lib;

import android.widget.CompoundButton;

import com.norsalix.art.activity.SettingsActivity;

/**
 * Vibration switch of the settings: stores "prefFinishedVibration", which the painting screen
 * reads before it vibrates.
 */
public final class VibrationChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public VibrationChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        PreferenceUtils.wrap(activity.getApplicationContext().getSharedPreferences("misc_prefs", 0))
                .edit().putBoolean("prefFinishedVibration", checked).apply();
        Analytics2.logEvent("btn_text", checked ? "vibration_on" : "vibration_off", EventTracker.COMPANION, "Settings_onClick");
    }
}
