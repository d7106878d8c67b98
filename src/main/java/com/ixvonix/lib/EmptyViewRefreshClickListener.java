package com.ixvonix.lib;

import android.view.View;

/**
 * The "try again" button of the Daily or Events tab's empty state: the list is loaded again, with
 * the loading view shown meanwhile.
 */
public final class EmptyViewRefreshClickListener implements View.OnClickListener {
    public final DailyListFragment dailyFragment;
    public final EventListFragment eventFragment;

    public EmptyViewRefreshClickListener(DailyListFragment fragment) {
        this.dailyFragment = fragment;
        this.eventFragment = null;
    }

    public EmptyViewRefreshClickListener(EventListFragment fragment) {
        this.dailyFragment = null;
        this.eventFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (dailyFragment != null) {
            dailyFragment.listLoading = false;
            dailyFragment.dailyListViewModel.refresh(true);
        } else {
            eventFragment.isRefreshing = false;
            eventFragment.eventListViewModel.refreshEventList();
        }
    }
}
