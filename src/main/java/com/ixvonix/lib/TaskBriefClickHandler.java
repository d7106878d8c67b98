/*
 * Click handler that passes its task brief to the listener held by the view holder, reading that
 * listener when the click happens.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;

public final class TaskBriefClickHandler implements View.OnClickListener {
    public final TaskListAdapter.ApkViewHolder viewHolder;
    public final PaintingTaskBrief taskBrief;

    public TaskBriefClickHandler(TaskListAdapter.ApkViewHolder apkViewHolder, PaintingTaskBrief paintingTaskBrief) {
        this.viewHolder = apkViewHolder;
        this.taskBrief = paintingTaskBrief;
    }

    @Override
    public final void onClick(View view) {
        TaskListAdapter.ApkViewHolder apkViewHolder = this.viewHolder;
        PaintingTaskBrief paintingTaskBrief = this.taskBrief;
        // Both captured values are null-checked; a null one throws instead of reaching the
        // listener.
        Intrinsics.checkNotNullParameter(apkViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "$taskBrief");
        TaskListAdapter.Listener selectionListener = apkViewHolder.listener;
        // With no listener on the holder the click is ignored. A listener set after this handler
        // was created still receives it.
        if (selectionListener != null) {
            selectionListener.onBriefClick(paintingTaskBrief);
        }
    }
}
