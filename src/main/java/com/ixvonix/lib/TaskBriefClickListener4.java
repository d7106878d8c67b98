/*
 * Click handler for one task shown by a QuadTaskViewHolder that passes its PaintingTaskBrief to
 * the holder's click listener.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;

public final class TaskBriefClickListener4 implements View.OnClickListener {
    public final DailyListAdapter2.QuadTaskViewHolder owner;

    public final PaintingTaskBrief taskBrief;

    @Override
    public final void onClick(View view) {
        // Typed as the base TaskViewHolder, whose clickListener field is read at click time; with
        // none set the click does nothing.
        DailyListAdapter2.TaskViewHolder owner = this.owner;
        PaintingTaskBrief taskBrief = this.taskBrief;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
        DailyListAdapter2.TaskViewHolder.TaskClickListener listener = owner.clickListener;
        if (listener != null) {
            listener.onTaskClick(taskBrief);
        }
    }

    public TaskBriefClickListener4(DailyListAdapter2.QuadTaskViewHolder quadTaskViewHolder, PaintingTaskBrief paintingTaskBrief) {
        this.owner = quadTaskViewHolder;
        this.taskBrief = paintingTaskBrief;
    }
}
