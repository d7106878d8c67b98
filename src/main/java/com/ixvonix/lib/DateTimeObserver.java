package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * The Explorer's day change (DateTimeViewModel): its rows are bound again, so the daily module
 * shows the new day's date and the pictures released up to today.
 */
public final class DateTimeObserver implements Observer<Long> {
    public final ModuleListFragment fragment;

    public DateTimeObserver(ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Long time) {
        ModuleAdapter adapter = fragment.moduleListAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
