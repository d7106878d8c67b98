package com.ixvonix.lib;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The Explorer's empty view button and pull to refresh: load the module list again from the server. */
public final class EmptyRetryListener implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final ModuleListFragment fragment;

    public EmptyRetryListener(ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.moduleListViewModel.setEnabled(true);
    }

    @Override
    public final void onRefresh() {
        fragment.moduleListViewModel.setEnabled(true);
    }
}
