/*
 * Forwards a click on a task cell to the view holder's task click listener, passing the brief
 * bound at construction.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;

public final class TaskBriefClickListener3 implements View.OnClickListener {
    public final DailyListAdapter2.QuadTaskViewHolder header;
    public final PaintingTaskBrief taskBrief;

    public TaskBriefClickListener3(@NonNull DailyListAdapter2.QuadTaskViewHolder header, @NonNull PaintingTaskBrief taskBrief) {
        this.header = header;
        this.taskBrief = taskBrief;
    }

    @Override
    public final void onClick(View view) {
        // The holder is read through its TaskViewHolder supertype, where clickListener is
        // declared.
        DailyListAdapter2.TaskViewHolder header = this.header;
        PaintingTaskBrief taskBrief = this.taskBrief;
        Intrinsics.checkNotNullParameter(header, "this$0");
        Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
        // The listener is read at click time and may be null, in which case the click is ignored.
        DailyListAdapter2.TaskViewHolder.TaskClickListener callback = header.clickListener;
        if (callback != null) {
            callback.onTaskClick(taskBrief);
        }
    }
}
