package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        SettingsActivity.Companion launcher = SettingsActivity.launcher;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Uses the activity's normal back handling, so this button acts exactly like the system
        // back key.
        activity.onBackPressed();
    }

    public BackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
