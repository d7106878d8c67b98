/*
 * Opens the settings dialog from the jigsaw task screen and logs the click. The dialog is built
 * from the activity's settingsConfig with 1 as its second argument, gets the activity's
 * settingsListener, and is shown on the activity's support FragmentManager.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.JigsawTaskActivity;

public final class SettingsDialogClickListener2 implements View.OnClickListener {
    public final JigsawTaskActivity activity;

    @Override
    public final void onClick(View view) {
        JigsawTaskActivity activity = this.activity;
        JigsawTaskActivity companion = JigsawTaskActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SettingsDialog dialog = SettingsDialog.COMPANION.newInstance(activity.settingsConfig, 1);
        // Assigned before show, so the listener is in place before the dialog is added.
        dialog.listener = activity.settingsListener;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The tag lets FragmentManager.findFragmentByTag find this dialog later.
        dialog.show(supportFragmentManager, "settings_dialog");
        // Logged after show is called, with a null bundle.
        EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "PaintingTaskActivity_Settings_onClick", null, 2);
    }

    public SettingsDialogClickListener2(JigsawTaskActivity activity) {
        this.activity = activity;
    }
}
