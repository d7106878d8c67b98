/*
 * Captures a finished-task activity and a file path so that, when run, it asks the activity to
 * load the preview bitmap from that path.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FinishPathRunnable2 implements Runnable {
    public final TaskFinishedActivity activity;
    public final String finishPath;

    public FinishPathRunnable2(TaskFinishedActivity activity, String finishPath) {
        this.activity = activity;
        this.finishPath = finishPath;
    }

    @Override
    public final void run() {
        TaskFinishedActivity activity = this.activity;
        String finishPath = this.finishPath;
        TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
        // Both checks throw if the captured activity or path is null, before any loading starts.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(finishPath, "$finishPath");
        activity.loadPreviewBitmap(finishPath);
    }
}
