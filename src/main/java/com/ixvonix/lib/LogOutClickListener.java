package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.SettingsActivity;

/**
 * "Log out" row of the settings: signs the user out (AppStats keeps the local progress) and hides
 * the row once that is done.
 */
public final class LogOutClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public LogOutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppStats.INSTANCE.logOut(activity, new AccountAuth.SimpleCallback() {
            @Override
            public void run() {
                if (activity.tvLogOut != null) {
                    activity.tvLogOut.setVisibility(View.GONE);
                }
            }
        });
        Analytics2.logEvent("btn_text", "log_out", EventTracker.COMPANION, "Settings_onClick");
    }
}
