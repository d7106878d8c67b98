package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.ModuleEventDetailActivity;

/**
 * Pull to refresh on the module event detail: the theme's list is loaded again. On the module
 * list tab (ModuleListFragment) the list is reloaded from the server.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ModuleEventDetailActivity activity;

    public final ModuleListFragment fragment;

    public RefreshListener(ModuleEventDetailActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RefreshListener(ModuleListFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment != null) {
            fragment.moduleListViewModel.setEnabled(true);
            return;
        }
        activity.refresh();
    }
}
