package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import com.norsalix.art.view.SettingsAnimEffectItem;

/**
 * Click on an item of the fill-animation dialog: checks it and stores its animEffect flag as
 * "prefAnimEffectThumbnail" in misc_prefs (the settings screen's preference listener then shows the
 * matching thumbnail), and marks the dialog changed.
 */
public final class AnimEffectClickListener implements View.OnClickListener {
    public final SettingsFillAnimationDialog owner;
    public final Context context;

    public AnimEffectClickListener(SettingsFillAnimationDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof SettingsAnimEffectItem) {
            SettingsAnimEffectItem item = (SettingsAnimEffectItem) view;
            owner.effectItems.select(item);
            boolean show = item.getAnimEffect();
            PreferenceUtils.wrap(context.getApplicationContext().getSharedPreferences("misc_prefs", 0))
                    .edit().putBoolean("prefAnimEffectThumbnail", show).apply();
            Analytics2.logEvent("btn_text", show ? "effect_on" : "effect_off", EventTracker.COMPANION, "Settings_onClick");
        }
        owner.changed = true;
    }
}
