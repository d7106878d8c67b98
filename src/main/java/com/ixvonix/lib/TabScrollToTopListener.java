package com.ixvonix.lib;

import android.view.View;

/**
 * The scroll-to-top arrow of the Daily or Events tab: the list goes back to its first row, the
 * arrow hides, and the tap is logged with the tab's page name.
 */
public final class TabScrollToTopListener implements View.OnClickListener {
    public final DailyListFragment dailyFragment;
    public final EventListFragment eventFragment;

    public TabScrollToTopListener(DailyListFragment fragment) {
        this.dailyFragment = fragment;
        this.eventFragment = null;
    }

    public TabScrollToTopListener(EventListFragment fragment) {
        this.dailyFragment = null;
        this.eventFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (dailyFragment != null) {
            dailyFragment.hideScrollToTop();
            Analytics2.logEvent("page", "daily", EventTracker.COMPANION, "ScrollToTop_Button_onClick");
        } else {
            eventFragment.rvEventList.scrollToPosition(0);
            eventFragment.ivScrollToTop.setVisibility(View.GONE);
            Analytics2.logEvent("page", "event", EventTracker.COMPANION, "ScrollToTop_Button_onClick");
        }
    }
}
