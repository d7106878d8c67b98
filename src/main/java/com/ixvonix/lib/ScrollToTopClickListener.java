package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopClickListener implements View.OnClickListener {
    public final ModuleListFragment fragment;

    public ScrollToTopClickListener(ModuleListFragment moduleListFragment) {
        this.fragment = moduleListFragment;
    }

    /**
     * A null fragment fails the check before anything scrolls. Scrolling happens before the tap is
     * logged.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        ModuleListFragment moduleListFragment = this.fragment;
        String str = ModuleListFragment.TAG;
        Intrinsics.checkNotNullParameter(moduleListFragment, "this$0");
        moduleListFragment.scrollToTop();
        Analytics2.logEvent("page", "module", TrackingParams.DEFAULT, "ScrollToTop_Button_onClick");
    }
}
