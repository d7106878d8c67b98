package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.ModuleDetailActivity;

/**
 * Pull to refresh on the module event detail: the theme's list is loaded again. On the module
 * list tab (ModuleListFragment) the list is reloaded from the server.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ModuleEventDetailActivity activity;

    public final ModuleListFragment fragment;

    public final ModuleDetailActivity detailActivity;

    /** The legacy daily list (pull offered from its empty state): the list is loaded again from the server. */
    public DailyLegacyFragment daily;

    public RefreshListener(ModuleEventDetailActivity activity) {
        this.activity = activity;
        this.fragment = null;
        this.detailActivity = null;
    }

    public RefreshListener(ModuleListFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
        this.detailActivity = null;
    }

    /** The module detail screen: the list is loaded again while the pull spinner stands for the loading view. */
    public RefreshListener(ModuleDetailActivity detailActivity) {
        this.activity = null;
        this.fragment = null;
        this.detailActivity = detailActivity;
    }

    public RefreshListener(DailyLegacyFragment daily) {
        this.activity = null;
        this.fragment = null;
        this.detailActivity = null;
        this.daily = daily;
    }

    @Override
    public void onRefresh() {
        if (daily != null) {
            daily.refreshing = true;
            daily.model.loadTasks(true);
            return;
        }
        if (fragment != null) {
            fragment.moduleListViewModel.setEnabled(true);
            return;
        }
        if (detailActivity != null) {
            detailActivity.setRefreshing(true);
            detailActivity.loadTaskList();
            return;
        }
        activity.refresh();
    }
}
