/*
 * Click handler on the settings screen that opens a non-cancelable highlight-area settings dialog.
 * The dialog's actions are wired to the activity's settingsDialogListener.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.SettingsActivity;

public final class SettingsDialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        SettingsActivity.Companion companion = SettingsActivity.launcher;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        HighlightAreaSettingsDialog dialog = new HighlightAreaSettingsDialog();
        Bundle bundle = new Bundle();
        // The dialog receives show_gray set to 0 through its arguments Bundle, which it can read
        // back after recreation.
        bundle.putInt("show_gray", 0);
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        // The listener is copied at click time, so a different listener assigned to the activity
        // afterwards does not reach this dialog.
        dialog.actionListener = activity.settingsDialogListener;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // Each click builds and shows a new dialog under the settings_dialog tag, so repeated
        // clicks show repeated instances.
        dialog.show(supportFragmentManager, "settings_dialog");
    }

    public SettingsDialogClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    public final SettingsActivity activity;
}
