package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.LogInActivity;

/**
 * The sign-in screen's close button: leaves the screen without signing in (the caller gets
 * RESULT_CANCELED).
 */
public final class LogInCloseClickListener implements View.OnClickListener {
    public final LogInActivity activity;

    public LogInCloseClickListener(LogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
