/*
 * Runnable that carries an activity and a finish path. When run, on whatever thread executes it,
 * it calls the activity's loadFinishedBitmap with that path.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FinishPathRunnable implements Runnable {
    public final TaskFinishedWithRecommendListActivity activity;
    public final String finishPath;

    @Override
    public final void run() {
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        String str = this.finishPath;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        // Both checks throw if the constructor got null, so a null shows up when the task runs,
        // not when it is created.
        Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "$finishPath");
        taskFinishedWithRecommendListActivity.loadFinishedBitmap(str);
    }

    /**
     * Stores the references only; nothing is checked here.
     */
    public FinishPathRunnable(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, String str) {
        this.activity = taskFinishedWithRecommendListActivity;
        this.finishPath = str;
    }
}
