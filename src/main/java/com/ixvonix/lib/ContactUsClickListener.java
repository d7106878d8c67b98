/*
 * Opens the feedback screen from the settings row and logs the tap as Settings_onClick with
 * btn_text set to contact_us.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.SettingsActivity;

/**
 * "Contact us" row of the settings: opens the feedback screen.
 */
public final class ContactUsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ContactUsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
        // startActivity only queues the launch, so this log still runs on the same tap.
        Analytics2.logEvent("btn_text", "contact_us", EventTracker.COMPANION, "Settings_onClick");
    }
}
