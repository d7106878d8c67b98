/*
 * Handles a scroll-to-top button for one of three screens, chosen by which constructor ran. On a
 * click it scrolls the matching screen and logs an analytics event with that screen's page name
 * ("ugc", "gallery" or "module").
 */
package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopClickListener implements View.OnClickListener {
    public final ModuleListFragment fragment;

    public final TaskListContainerFragment library;

    /**
     * This is not final and is set only by the UgcFragment constructor, so it is null for the
     * other two.
     */
    public UgcFragment ugc;

    public ScrollToTopClickListener(ModuleListFragment moduleListFragment) {
        this.fragment = moduleListFragment;
        this.library = null;
    }

    /** The community list's arrow: back to the first row. */
    public ScrollToTopClickListener(UgcFragment ugc) {
        this.fragment = null;
        this.library = null;
        this.ugc = ugc;
    }

    /** The Library's arrow: expands its header and scrolls the current category back to the top. */
    public ScrollToTopClickListener(TaskListContainerFragment library) {
        this.fragment = null;
        this.library = library;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // The checks run in order: ugc first, then library, and otherwise the module list. Each
        // branch returns so that only one event is logged per click.
        if (ugc != null) {
            ugc.scrollToTop();
            Analytics2.logEvent("page", "ugc", EventTracker.COMPANION, "ScrollToTop_Button_onClick");
            return;
        }
        if (library != null) {
            library.expandAndScrollToTop();
            Analytics2.logEvent("page", "gallery", EventTracker.COMPANION, "ScrollToTop_Button_onClick");
            return;
        }
        ModuleListFragment moduleListFragment = this.fragment;
        String str = ModuleListFragment.TAG;
        // This throws unless the ModuleListFragment constructor was used, because only that
        // constructor leaves both ugc and library null.
        Intrinsics.checkNotNullParameter(moduleListFragment, "this$0");
        moduleListFragment.scrollToTop();
        Analytics2.logEvent("page", "module", EventTracker.COMPANION, "ScrollToTop_Button_onClick");
    }
}
