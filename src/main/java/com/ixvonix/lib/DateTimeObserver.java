package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ModuleDetailActivity;

/**
 * The Explorer's day change (DateTimeViewModel): its rows are bound again, so the daily module
 * shows the new day's date and the pictures released up to today.
 */
public final class DateTimeObserver implements Observer<Long> {
    public final ModuleListFragment fragment;
    public final ModuleDetailActivity detailActivity;
    /** The legacy daily list: its cards are bound again, so the new day's card shows as today's. */
    public DailyLegacyFragment daily;

    public DateTimeObserver(ModuleListFragment fragment) {
        this.fragment = fragment;
        this.detailActivity = null;
    }

    /** The module detail screen: its cells are drawn again for the new day. */
    public DateTimeObserver(ModuleDetailActivity detailActivity) {
        this.fragment = null;
        this.detailActivity = detailActivity;
    }

    public DateTimeObserver(DailyLegacyFragment daily) {
        this.fragment = null;
        this.detailActivity = null;
        this.daily = daily;
    }

    @Override
    public void onChanged(Long time) {
        if (daily != null) {
            if (daily.dailyListAdapter != null) {
                daily.dailyListAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (detailActivity != null) {
            detailActivity.paintingTaskAdapter.notifyDataSetChanged();
            return;
        }
        ModuleAdapter adapter = fragment.moduleListAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
