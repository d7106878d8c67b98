/*
 * Calls performDelayedAction on the given activity when run, so that action can be posted or
 * scheduled to happen later.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

public final class TaskFinishedRunnable2 implements Runnable {
    public final TaskFinishedWithRecommendListActivity activity;

    @Override
    public final void run() {
        this.activity.performDelayedAction();
    }

    public TaskFinishedRunnable2(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        this.activity = taskFinishedWithRecommendListActivity;
    }
}
