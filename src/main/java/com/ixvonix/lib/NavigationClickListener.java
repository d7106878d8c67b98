package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's navigation (back) button: acts as the back key of its screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
