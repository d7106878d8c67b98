/*
 * On click, shows a settings fill-animation dialog that cannot be cancelled, wired to the
 * activity's dialog listener. It is shown on the activity's support fragment manager under the
 * settings_dialog tag.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.SettingsActivity;

public final class SettingsDialogClickListener3 implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        SettingsActivity.Companion companion = SettingsActivity.launcher;
        SettingsFillAnimationDialog dialog = new SettingsFillAnimationDialog();
        // Because it is not cancelable, back presses and outside touches do not dismiss it.
        dialog.setCancelable(false);
        dialog.actionListener = activity.settingsDialogListener;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        dialog.show(supportFragmentManager, "settings_dialog");
    }

    public SettingsDialogClickListener3(SettingsActivity activity) {
        this.activity = activity;
    }
}
