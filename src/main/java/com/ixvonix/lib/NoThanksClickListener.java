package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ModuleEventColorNextActivity;

/**
 * "No, thanks" on the module event guide: the guide closes without opening the next picture.
 */
public final class NoThanksClickListener implements View.OnClickListener {
    public final ModuleEventColorNextActivity activity;

    public NoThanksClickListener(ModuleEventColorNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
