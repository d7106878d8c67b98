package com.ixvonix.lib;

import android.os.Build;
import android.view.View;

import com.norsalix.art.activity.SettingsActivity;

/**
 * "Clear cache" row of the settings: asks for confirmation, then clears the cache. Without the
 * storage permission it asks for that first; SettingsActivity clears the cache once it is granted
 * (request 1001).
 */
public final class ClearCacheClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ClearCacheClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.listener = new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {
                String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
                if (Build.VERSION.SDK_INT >= 23 && !PreferenceUtils.hasPermission(activity, permission)) {
                    activity.requestPermissions(new String[]{permission}, 1001);
                } else {
                    activity.clearCache();
                }
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "clear_cache");
        Analytics2.logEvent("btn_text", "clear_cache", EventTracker.COMPANION, "Settings_onClick");
    }
}
