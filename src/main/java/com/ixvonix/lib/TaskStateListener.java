package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * The painting screen's listener on StateNotifier: when ads are switched on or off, its native
 * banner follows (shown and loaded, or hidden and released).
 */
public final class TaskStateListener implements StateNotifier.StateListener {
    public final PaintingTaskActivity activity;

    public TaskStateListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean active) {
        this.activity.adView.setAdActive(active);
    }
}
