package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.DailyDetailActivity;

/**
 * Pull to refresh on the daily detail screen: the card's task list is loaded again while the pull
 * spinner stands for the loading view.
 */
public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final DailyDetailActivity activity;

    public SwipeRefreshHandler(DailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.model.refresh();
    }
}
