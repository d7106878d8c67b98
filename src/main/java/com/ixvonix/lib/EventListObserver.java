package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.model.EventItem;

/**
 * The Events tab's list: while it loads the loading view shows (unless a pull to refresh already
 * shows its spinner); events go to the adapter and the list shows; no events show the empty state.
 */
public final class EventListObserver implements Observer<Resource<PagedList<EventItem>>> {
    public final EventListFragment fragment;

    public EventListObserver(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<PagedList<EventItem>> resource) {
        if (resource == null) {
            return;
        }
        if (resource.isLoading()) {
            if (!fragment.isRefreshing) {
                fragment.rvEventList.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.GONE);
                fragment.loadingView.setVisibility(View.VISIBLE);
            }
            return;
        }
        PagedList<EventItem> list = resource.data;
        if (list == null || list.isEmpty()) {
            fragment.showEmptyState();
            return;
        }
        fragment.eventListAdapter.submitList(list);
        fragment.rvEventList.setVisibility(View.VISIBLE);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.GONE);
        fragment.isRefreshing = false;
        fragment.swipeLayout.setRefreshing(false);
        fragment.swipeLayout.setEnabled(false);
    }
}
