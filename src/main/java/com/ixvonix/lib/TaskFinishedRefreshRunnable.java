/*
 * Stops the preview animation of the given finished-task activity when it runs, and keeps a
 * reference to the activity until the runnable is dropped.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TaskFinishedRefreshRunnable implements Runnable {

    public final TaskFinishedActivity activity;

    public TaskFinishedRefreshRunnable(TaskFinishedActivity taskFinishedActivity) {
        this.activity = taskFinishedActivity;
    }

    @Override
    public final void run() {
        TaskFinishedActivity taskFinishedActivity = this.activity;
        // Throws at once if the activity reference is null, before the animation call.
        Intrinsics.checkNotNullParameter(taskFinishedActivity, "this$0");
        TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
        taskFinishedActivity.stopPreviewAnimation();
    }
}
