/*
 * Click listener tied to one task brief and its view holder. On click it passes the brief to the
 * holder's clickListener, which is read at click time, so a listener set after binding still
 * receives the event.
 */
package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskBriefClickListener2 implements View.OnClickListener {
    public final /* synthetic */ DailyListAdapter2.TripleTaskViewHolderAlt listener;
    public final /* synthetic */ PaintingTaskBrief taskBrief;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DailyListAdapter2.TaskViewHolder triMiddle = this.listener;
        PaintingTaskBrief taskBrief = this.taskBrief;
        Intrinsics.checkNotNullParameter(triMiddle, "this$0");
        Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
        DailyListAdapter2.TaskViewHolder.TaskClickListener taskClickListener = triMiddle.clickListener;
        // The click is dropped quietly while no clickListener is set.
        if (taskClickListener == null) {
            return;
        }
        taskClickListener.onTaskClick(taskBrief);
    }

    public TaskBriefClickListener2(DailyListAdapter2.TripleTaskViewHolderAlt listener, PaintingTaskBrief taskBrief) {
        this.listener = listener;
        this.taskBrief = taskBrief;
    }
}
