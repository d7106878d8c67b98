package com.ixvonix.lib;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A tab header of My Works (0 in progress, 1 done, 2 collection, 3 uploads): shows its page, or,
 * when the page is already shown, scrolls its list back to the top.
 */
public final class MyWorksTabClickListener implements View.OnClickListener {
    public final MyWorksFragment2 fragment;
    public final int page;

    public MyWorksTabClickListener(MyWorksFragment2 fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        ViewPager pager = fragment.pager;
        if (pager == null) {
            return;
        }
        if (pager.getCurrentItem() == page) {
            fragment.scrollToTop();
        } else {
            pager.setCurrentItem(page, true);
        }
    }
}
