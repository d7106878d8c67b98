package com.ixvonix.lib;

import android.os.MessageQueue;

/**
 * Run once the main queue is idle after the Library's view is made: gets the unlock ads ready
 * (TaskListContainerFragment.prepareUnlockAds) before the first card is tapped.
 */
public final class GalleryIdleHandler implements MessageQueue.IdleHandler {
    public final TaskListContainerFragment fragment;

    public GalleryIdleHandler(TaskListContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean queueIdle() {
        fragment.prepareUnlockAds();
        return false;
    }
}
