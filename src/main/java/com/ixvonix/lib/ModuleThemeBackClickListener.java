package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ModuleThemeActivity;

/**
 * Back button of ModuleThemeActivity: acts like the system back key.
 */
public final class ModuleThemeBackClickListener implements View.OnClickListener {
    public final ModuleThemeActivity activity;

    public ModuleThemeBackClickListener(ModuleThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
