package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopClickListener implements View.OnClickListener {
    public final ModuleListFragment fragment;

    public final TaskListContainerFragment library;

    public ScrollToTopClickListener(ModuleListFragment moduleListFragment) {
        this.fragment = moduleListFragment;
        this.library = null;
    }

    /** The Library's arrow: expands its header and scrolls the current category back to the top. */
    public ScrollToTopClickListener(TaskListContainerFragment library) {
        this.fragment = null;
        this.library = library;
    }

    /**
     * A null fragment fails the check before anything scrolls. Scrolling happens before the tap is
     * logged.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        if (library != null) {
            library.expandAndScrollToTop();
            Analytics2.logEvent("page", "gallery", EventTracker.COMPANION, "ScrollToTop_Button_onClick");
            return;
        }
        ModuleListFragment moduleListFragment = this.fragment;
        String str = ModuleListFragment.TAG;
        Intrinsics.checkNotNullParameter(moduleListFragment, "this$0");
        moduleListFragment.scrollToTop();
        Analytics2.logEvent("page", "module", EventTracker.COMPANION, "ScrollToTop_Button_onClick");
    }
}
