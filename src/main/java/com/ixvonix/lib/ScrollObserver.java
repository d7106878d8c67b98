package com.ixvonix.lib;

/**
 * Scrolling of a task list page: PaintingTaskListFragment tells its scrollListener each time its
 * list scrolls.
 */
public final class ScrollObserver {
    private ScrollObserver() {
    }

    public interface Listener {
        void onListScrolled();
    }
}
