package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Binds one task brief to its view holder and forwards clicks on it to that holder's listener.
 */
public final class TaskBriefClickListener2 implements View.OnClickListener {
    public final /* synthetic */ DailyListAdapter.TripleTaskViewHolderAlt listener;
    public final /* synthetic */ PaintingTaskBrief taskBrief;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DailyListAdapter.TaskViewHolder triMiddle = this.listener;
        PaintingTaskBrief taskBrief = this.taskBrief;
        utils.checkNotNullParameter(triMiddle, "this$0");
        utils.checkNotNullParameter(taskBrief, "$taskBrief");
        // The listener is read at click time, so one set after binding still applies. With none
        // set, the click is ignored.
        DailyListAdapter.TaskViewHolder.TaskClickListener taskClickListener = triMiddle.clickListener;
        if (taskClickListener == null) {
            return;
        }
        taskClickListener.onTaskClick(taskBrief);
    }

    public TaskBriefClickListener2(DailyListAdapter.TripleTaskViewHolderAlt listener, PaintingTaskBrief taskBrief) {
        this.listener = listener;
        this.taskBrief = taskBrief;
    }
}
