package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Click handler that forwards its captured task brief to the owning view holder's task listener.
 */
public final class TaskBriefClickListener4 implements View.OnClickListener {
    public final DailyListAdapter.QuadTaskViewHolder owner;

    public final PaintingTaskBrief taskBrief;

    @Override
    public final void onClick(View view) {
        DailyListAdapter.TaskViewHolder owner = this.owner;
        PaintingTaskBrief taskBrief = this.taskBrief;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
        // The listener is read at click time, so one set after construction still gets the click;
        // with none set, the click is dropped.
        DailyListAdapter.TaskViewHolder.OnTaskClickListener listener = owner.onTaskClickListener;
        if (listener != null) {
            listener.onTaskClick(taskBrief);
        }
    }

    public TaskBriefClickListener4(DailyListAdapter.QuadTaskViewHolder quadTaskViewHolder, PaintingTaskBrief paintingTaskBrief) {
        this.owner = quadTaskViewHolder;
        this.taskBrief = paintingTaskBrief;
    }
}
