package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Developer screen: posts a "Test local push" notification (channel "local_push") to check that
 * notifications show.
 */
public final class DeveloperTestLocalPushClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;

    public DeveloperTestLocalPushClickListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DeveloperTestPushClickListener.post(activity, "local_push", "Test local push", 1002);
    }
}
