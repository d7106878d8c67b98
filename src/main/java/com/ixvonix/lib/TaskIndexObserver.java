/*
 * Receives a task index for JigsawTaskActivity, stores it as taskIndex, and reloads the paged
 * tasks unless skipReload is set; a null value is ignored.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.JigsawTaskActivity;

public final class TaskIndexObserver implements ValueCallback4 {
    public final JigsawTaskActivity activity;

    @Override
    public final void accept(Object value) {
        JigsawTaskActivity activity = this.activity;
        Integer num = (Integer) value;
        JigsawTaskActivity companion = JigsawTaskActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (num != null) {
            num.intValue();
            Intrinsics.checkNotNullExpressionValue(num, "it");
            activity.taskIndex = num;
            // With skipReload set, only the index changes and the task list stays as loaded.
            if (!activity.skipReload) {
                activity.getPagedTasks();
            }
        }
    }

    public TaskIndexObserver(JigsawTaskActivity jigsawTaskActivity) {
        this.activity = jigsawTaskActivity;
    }
}
