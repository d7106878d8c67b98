package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;

import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskBriefClickListener3 implements View.OnClickListener {
    public final DailyListAdapter.QuadTaskViewHolder header;
    public final PaintingTaskBrief taskBrief;

    public TaskBriefClickListener3(@NonNull DailyListAdapter.QuadTaskViewHolder header, @NonNull PaintingTaskBrief taskBrief) {
        this.header = header;
        this.taskBrief = taskBrief;
    }

    @Override
    public final void onClick(View view) {
        DailyListAdapter.TaskViewHolder header = this.header;
        PaintingTaskBrief taskBrief = this.taskBrief;
        KotlinIntrinsics.checkNotNullParameter(header, "this$0");
        KotlinIntrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
        // The listener is read at click time, so one set after binding still applies.
        DailyListAdapter.TaskViewHolder.TaskClickListener callback = header.clickListener;
        // With no listener set, the tap is ignored.
        if (callback != null) {
            callback.onTaskClick(taskBrief);
        }
    }
}
