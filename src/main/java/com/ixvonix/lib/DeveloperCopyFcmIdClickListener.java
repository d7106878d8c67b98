/*
 * Copies the stored device vuid to the clipboard under the label "id" and shows a short toast with
 * the copied value.
 */
package com.ixvonix.lib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen: copies the device's id for push tests (its vuid) to the clipboard.
 */
public final class DeveloperCopyFcmIdClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public DeveloperCopyFcmIdClickListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The value is read from the global misc prefs at click time, so the current stored id is
        // copied.
        String id = MiscPrefs.instance.getGlobalString("prefDeviceVuid");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied, but the toast below still shows.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("id", id));
        }
        ToastHelper.INSTANCE.makeText(activity, "copied " + id, Toast.LENGTH_SHORT).show();
    }
}
