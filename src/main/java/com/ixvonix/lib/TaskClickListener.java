/*
 * Forwards a click on a task list item to the adapter's listener, along with the brief the holder
 * was bound to.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskClickListener implements View.OnClickListener {
    public final TaskListAdapter.TaskViewHolder owner;
    public final PaintingTaskBrief brief;

    /**
     * The brief is fixed when the listener is made, so a click reports the brief from binding
     * time.
     */
    public TaskClickListener(TaskListAdapter.TaskViewHolder this$0, final PaintingTaskBrief taskBrief) {
        this.owner = this$0;
        this.brief = taskBrief;
    }

    @Override public final void onClick(View view) {
        TaskListAdapter.TaskViewHolder taskViewHolder = this.owner;
        PaintingTaskBrief paintingTaskBrief = this.brief;
        Intrinsics.checkNotNullParameter(taskViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "$taskBrief");
        TaskListAdapter.Listener listener = taskViewHolder.listener;
        // When no listener is set the click does nothing.
        if (listener != null) {
            listener.onBriefClick(paintingTaskBrief);
        }
    }
}
