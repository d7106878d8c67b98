/*
 * Shows both stored device ids, vuid and uuid, on two lines of a long toast.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen: shows the device's vuid and uuid as the app stored them.
 */
public final class DeveloperShowVuidClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public DeveloperShowVuidClickListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MiscPrefs prefs = MiscPrefs.instance;
        // When getGlobalString yields null, concatenation prints "null", so the toast still shows
        // for a missing id.
        String text = "vuid " + prefs.getGlobalString("prefDeviceVuid") + "\nuuid " + prefs.getGlobalString("prefDeviceUuid");
        ToastHelper.INSTANCE.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
