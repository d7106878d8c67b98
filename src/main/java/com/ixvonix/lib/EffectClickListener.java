package com.ixvonix.lib;

import android.content.SharedPreferences;
import android.view.View;

import com.norsalix.art.activity.SettingsActivity;

/**
 * "Paint effect" row of the settings: switches the painting animation effect on or off
 * ("prefAnimEffectThumbnail", on by default). The settings' preference listener then shows the
 * matching thumbnail.
 */
public final class EffectClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public EffectClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = PreferenceUtils.wrap(activity.getApplicationContext().getSharedPreferences("misc_prefs", 0));
        boolean enabled = !prefs.getBoolean("prefAnimEffectThumbnail", true);
        prefs.edit().putBoolean("prefAnimEffectThumbnail", enabled).apply();
        Analytics2.logEvent("btn_text", enabled ? "effect_on" : "effect_off", EventTracker.COMPANION, "Settings_onClick");
    }
}
