package com.ixvonix.lib;

import android.os.MessageQueue;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Run once the main queue is idle after the Library's view is made: follows the header (app bar)
 * as it collapses. Its offset becomes the fragment's pageState (0 when fully expanded), which
 * decides the scroll-to-top arrow and the festival entrance.
 */
public final class AppBarIdleHandler implements MessageQueue.IdleHandler {
    public final TaskListContainerFragment fragment;

    public AppBarIdleHandler(TaskListContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean queueIdle() {
        fragment.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (fragment.getPageState() != verticalOffset) {
                    fragment.setPageState(verticalOffset);
                    fragment.updateScrollToTopButton();
                    fragment.updateFestivalEntrance();
                }
            }
        });
        return false;
    }
}
