/*
 * Handles a click for MyWorksFragment through its ViewPager: on the first page it asks the
 * fragment to refresh, on any other page it scrolls back to the first.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.viewpager.widget.ViewPager;
import kotlin.jvm.internal.Intrinsics;

public final class PagerBackListener implements View.OnClickListener {
    public final MyWorksFragment host;

    public PagerBackListener(MyWorksFragment myWorksFragment) {
        host = myWorksFragment;
    }

    @Override
    public final void onClick(View view) {
        MyWorksFragment host = this.host;
        int companion = MyWorksFragment.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(host, "this$0");
        ViewPager viewPager = host.pager;
        // pager is a lateinit field; reading it before the fragment sets it throws instead of
        // yielding null.
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        } else if (viewPager.getCurrentItem() == 0) {
            host.refreshCurrentPage();
        } else {
            ViewPager viewPager2 = host.pager;
            if (viewPager2 != null) {
                // true makes the pager animate the move to page 0 rather than jump.
                viewPager2.setCurrentItem(0, true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            }
        }
    }
}
