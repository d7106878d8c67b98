package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.model.DailyItem;

/**
 * The Daily tab's list: while it loads the loading view shows (unless a pull to refresh already
 * shows its spinner); cards go to the adapter and the list shows; no cards show the empty state.
 */
public final class DailyListObserver implements Observer<Resource<PagedList<DailyItem>>> {
    public final DailyListFragment fragment;

    public DailyListObserver(DailyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<PagedList<DailyItem>> resource) {
        if (resource == null) {
            return;
        }
        if (resource.isLoading()) {
            if (!fragment.listLoading) {
                fragment.dailyListView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.GONE);
                fragment.loadingView.setVisibility(View.VISIBLE);
            }
            return;
        }
        PagedList<DailyItem> list = resource.data;
        if (list == null || list.isEmpty()) {
            fragment.showEmptyView();
            return;
        }
        fragment.dailyListAdapter.submitList(list);
        DailyListFragment.showDailyList(fragment);
    }
}
