/*
 * Click listener for one task in a daily list row: it passes the bound task brief to the row
 * holder's click listener.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;

public final class TaskClickListener2 implements View.OnClickListener {
    public final DailyListAdapter2.QuadTaskViewHolder owner;
    public final PaintingTaskBrief taskBrief;
    
    @Override
    public final void onClick(final View view) {
        final DailyListAdapter2.TaskViewHolder this$0 = this.owner;
        final PaintingTaskBrief taskBrief = this.taskBrief;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
        // The listener is read at click time, so one set after this object was created still
        // receives the click; with none set, the click is ignored.
        final DailyListAdapter2.TaskViewHolder.TaskClickListener clickListener = this$0.clickListener;
        if (clickListener != null) {
            clickListener.onTaskClick(taskBrief);
        }
    }
    
    public TaskClickListener2(final DailyListAdapter2.QuadTaskViewHolder owner, final PaintingTaskBrief taskBrief) {
        this.owner = owner;
        this.taskBrief = taskBrief;
    }
}
