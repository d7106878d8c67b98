/*
 * Pager adapter for the two UGC task-list tabs in TABS, "new" and "hot". getItem creates a
 * UgcFragment on demand, puts the tab's page code into the "extra_page" argument and caches the
 * fragment by position. destroyItem removes the cache entry before the base class destroys the
 * item, so the next getItem for that position builds a new fragment.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.free.jigsaw.puzzles.games.halloween.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.util.Pair;

public final class TaskListPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public TaskListPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNull(context, "context");
        Intrinsics.checkNotNull(fm, "fm");
        this.context = context;
        this.fragments = new LinkedHashMap();
    }

    /**
     * Cache of created fragments keyed by pager position, filled by getItem and emptied per
     * position by destroyItem.
     */
    public Map<Integer, Fragment> fragments;

    /**
     * Each pair holds a page code, passed to UgcFragment, and the string resource for the tab
     * title.
     */
    public static final List<Pair<Integer, Integer>> TABS = CollectionsKt.listOf(
            new Pair<>(0, R.string.ugc_task_list_new),
            new Pair<>(1, R.string.ugc_task_list_hot)
    );

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNull(container, "container");
        Intrinsics.checkNotNull(object, "object");
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return TABS.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Pair<Integer, Integer> tab = getTabInfo(position);
        return context.getString(tab.second);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            Pair<Integer, Integer> tab = getTabInfo(position);
            fragment = new UgcFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("extra_page", tab.first);
            fragment.setArguments(bundle);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    /**
     * A position outside the list falls back to the first tab, e.g. -1 or 5 both give the "new"
     * tab.
     */
    public final Pair<Integer, Integer> getTabInfo(int position) {
        Pair<Integer, Integer> tab;
        if (position < 0 || position >= TABS.size()) {
            tab = TABS.get(0);
        } else {
            tab = TABS.get(position);
        }
        return tab;
    }
}
