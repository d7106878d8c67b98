package com.ixvonix.lib;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The Popular tab of the UGC pages: shows the Popular page, or, when it is already shown, scrolls
 * it back to the top.
 */
public final class PopularTabListener implements View.OnClickListener {
    public final MyWorksFragment host;

    public PopularTabListener(MyWorksFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ViewPager pager = host.pager;
        if (pager == null) {
            return;
        }
        if (pager.getCurrentItem() == 1) {
            host.refreshCurrentPage();
        } else {
            pager.setCurrentItem(1, true);
        }
    }
}
