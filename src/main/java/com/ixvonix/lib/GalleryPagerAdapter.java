/*
 * Supplies gallery pages to a ViewPager, one task-list fragment per entry in tasks. Each pair's
 * second value is the page title, and its first value goes into the fragment's arguments.
 * Fragments are created lazily in getItem and cached by position in fragments. destroyItem removes
 * the cache entry before the superclass removes the page, so a later getItem for that position
 * builds a fresh fragment. While tasks is unset the adapter reports zero pages.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.Pair;

public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page data in position order. It may be null until assigned, and getCount, getPageTitle and
     * getItem all treat null as empty.
     */
    public List<Pair<String, String>> tasks;

    /**
     * Cache of live fragments keyed by page position; getItem fills it and destroyItem empties it.
     */
    public final Map<Integer, Fragment> fragments = new LinkedHashMap();

    public GalleryPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        this.fragments.remove(Integer.valueOf(i));
        super.destroyItem(viewGroup, i, obj);
    }

    @Override
    public final int getCount() {
        List<Pair<String, String>> list = this.tasks;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        String str;
        Pair<String, String> pair;
        Pair<String, String> pair2;
        String str2 = "";
        // An out-of-range position falls back to the first task's title. For example, position 5
        // with three tasks shows task 0's title. A missing task or a null title gives an empty
        // string.
        if (i < 0 || i >= getCount()) {
            List<Pair<String, String>> list3 = this.tasks;
            if (list3 == null) {
                pair = null;
            } else {
                pair = CollectionsKt.getOrNull(list3, 0);
            }
            if (!(pair == null || (str = (String) pair.getSecond()) == null)) {
                str2 = str;
            }
        } else {
            List<Pair<String, String>> list4 = this.tasks;
            if (list4 == null) {
                pair2 = null;
            } else {
                pair2 = CollectionsKt.getOrNull(list4, i);
            }
            if (!(pair2 == null || (str = (String) pair2.getSecond()) == null)) {
                str2 = str;
            }
        }
        return str2;
    }

    @Override
    public final Fragment getItem(int i) {
        Pair<String, String> pair3;
        // A cached fragment is returned as is. On a miss, a new gallery fragment is created and
        // cached even when tasks has no entry at this position; in that case it gets no arguments.
        Fragment fragment = this.fragments.get(Integer.valueOf(i));
        if (fragment == null) {
            PaintingTaskListFragment.Companion companion = PaintingTaskListFragment.Companion;
            PaintingTaskListFragment newInstance = companion.newInstance("gallery");
            List<Pair<String, String>> list = this.tasks;
            if (list == null) {
                pair3 = null;
            } else {
                pair3 = CollectionsKt.getOrNull(list, i);
            }
            if (pair3 != null) {
                Bundle bundle = new Bundle();
                bundle.putString("task_list_key", (String) pair3.getFirst());
                bundle.putString("task_category_key", (String) pair3.getFirst());
                newInstance.setArguments(bundle);
            }
            fragment = newInstance;
            this.fragments.put(Integer.valueOf(i), newInstance);
        }
        return fragment;
    }
}
