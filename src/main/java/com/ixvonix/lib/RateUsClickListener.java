package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.SettingsActivity;

/**
 * "Rate us" row of the settings: opens the app's page in the store app. With no app that can
 * open it, a toast says so.
 */
public final class RateUsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public RateUsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_no_browser, 0).show();
        }
        Analytics2.logEvent("btn_text", "rate_us", EventTracker.COMPANION, "Settings_onClick");
    }
}
