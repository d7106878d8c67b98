/*
 * Click handler that forwards a PaintingTaskBrief to its view holder's TaskClickListener.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;

public final class TaskBriefClickListener implements View.OnClickListener {

    public final PaintingTaskBrief taskBrief;
    public final DailyListAdapter2.TaskViewHolder holder;

    public TaskBriefClickListener(DailyListAdapter2.TaskViewHolder tripleTaskViewHolderAlt, PaintingTaskBrief paintingTaskBrief) {
        this.holder = tripleTaskViewHolderAlt;
        this.taskBrief = paintingTaskBrief;
    }

    @Override
    public final void onClick(View view) {
        DailyListAdapter2.TaskViewHolder taskViewHolder = this.holder;
        PaintingTaskBrief paintingTaskBrief = this.taskBrief;
        // These Kotlin null checks throw if either stored value is null, before any listener is
        // reached.
        Intrinsics.checkNotNullParameter(taskViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "$taskBrief");
        // The holder's listener is read at click time, so one set or replaced after construction
        // is the one used. A null listener makes the click do nothing.
        DailyListAdapter2.TaskViewHolder.TaskClickListener clickListener = taskViewHolder.clickListener;
        if (clickListener != null) {
            clickListener.onTaskClick(paintingTaskBrief);
        }
    }
}
