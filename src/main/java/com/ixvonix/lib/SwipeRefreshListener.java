package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the Daily or Events tab (only the empty state allows it): the list is loaded
 * again, and the refresh spinner stands for the loading view until the result arrives.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DailyListFragment dailyFragment;
    public final EventListFragment eventFragment;

    public SwipeRefreshListener(DailyListFragment fragment) {
        this.dailyFragment = fragment;
        this.eventFragment = null;
    }

    public SwipeRefreshListener(EventListFragment fragment) {
        this.dailyFragment = null;
        this.eventFragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (dailyFragment != null) {
            dailyFragment.listLoading = true;
            dailyFragment.dailyListViewModel.refresh(true);
        } else {
            eventFragment.isRefreshing = true;
            eventFragment.eventListViewModel.refreshEventList();
        }
    }
}
