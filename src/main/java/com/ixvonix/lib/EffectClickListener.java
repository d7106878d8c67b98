package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.SettingsActivity;

/**
 * "Paint effect" row of the settings: opens the fill-animation dialog, where the painting
 * animation effect is shown or not ("prefAnimEffectThumbnail", on by default). The settings'
 * preference listener then shows the matching thumbnail.
 */
public final class EffectClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public EffectClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new SettingsDialogClickListener3(activity).onClick(view);
        Analytics2.logEvent("btn_text", "effect", EventTracker.COMPANION, "Settings_onClick");
    }
}
