package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pages of My Works: 0 the pictures in progress and 1 the finished ones (MyWorksFragment3 with
 * extra_page_number), 2 the collection and 3 the user's uploads (PaintingTaskListFragment "collect"
 * and "ugc upload"). A page fragment is kept while its page lives, so getItem hands back the page
 * on screen.
 */
public final class LocalTaskListPagerAdapter extends FragmentStatePagerAdapter {
    public static final int PAGE_IN_PROGRESS = 0;
    public static final int PAGE_DONE = 1;
    public static final int PAGE_COLLECTION = 2;
    public static final int PAGE_UPLOAD = 3;

    public final Context context;
    /** Fragments already created, keyed by page position. */
    public final Map<Integer, Fragment> fragments = new LinkedHashMap<>();
    /** Handed to each MyWorksFragment3 page: told whenever its list scrolls. */
    public MyWorksFragment3.OnLoadMoreListener onLoadMoreListener;

    public LocalTaskListPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            if (position == PAGE_COLLECTION) {
                fragment = PaintingTaskListFragment.Companion.newInstance("collect");
            } else if (position == PAGE_UPLOAD) {
                fragment = PaintingTaskListFragment.Companion.newInstance("ugc upload");
            } else {
                MyWorksFragment3 page = new MyWorksFragment3();
                Bundle bundle = new Bundle();
                bundle.putInt("extra_page_number", position);
                page.setArguments(bundle);
                page.loadMoreListener = onLoadMoreListener;
                fragment = page;
            }
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
