package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DailyDetailActivity;

/**
 * Close button of the daily detail screen: the screen is left.
 */
public final class DailyDetailCloseClickListener implements View.OnClickListener {
    public final DailyDetailActivity activity;

    public DailyDetailCloseClickListener(DailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
