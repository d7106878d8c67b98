package com.ixvonix.lib;

/**
 * Posted to the gallery list after its items were replaced: tells the adapter which cards are on
 * screen now (PaintingTaskListFragment.notifyVisibleRange).
 */
public final class ListRefreshRunnable implements Runnable {
    public final PaintingTaskListFragment fragment;

    public ListRefreshRunnable(PaintingTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.notifyVisibleRange();
    }
}
