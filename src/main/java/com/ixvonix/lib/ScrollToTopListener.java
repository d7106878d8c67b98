package com.ixvonix.lib;

import android.view.View;

/** The daily list's arrow: back to the first row; the tap is logged for the "daily" page. */
public final class ScrollToTopListener implements View.OnClickListener {
    public final DailyLegacyFragment fragment;

    public ScrollToTopListener(DailyLegacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.scrollToTop();
        Analytics2.logEvent("page", "daily", EventTracker.COMPANION, "ScrollToTop_Button_onClick");
    }
}
