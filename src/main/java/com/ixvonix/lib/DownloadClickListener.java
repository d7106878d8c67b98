/*
 * Handles a download tap in the task detail dialog. It starts downloadVideo only when the dialog's
 * painting task exists and its ExecuteStatus is Done.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener implements View.OnClickListener {
    public final TaskDetailDialogFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TaskDetailDialogFragment taskDetailDialogFragment = this.owner;
        // Throws if owner is null, before any task lookup.
        Intrinsics.checkNotNullParameter(taskDetailDialogFragment, "this$0");
        PaintingTask paintingTask = taskDetailDialogFragment.getTask();
        boolean z = false;
        if (paintingTask != null && paintingTask.getExecuteStatus() == ExecuteStatus.Done) {
            z = true;
        }
        if (z) {
            taskDetailDialogFragment.downloadVideo();
        }
        // The event is logged on every tap, even when no download starts, such as for a null task
        // or one not yet Done.
        StringUtils2.logEvent("button", "download", EventTracker.COMPANION, StringUtils2.buildName(taskDetailDialogFragment, StringUtils2.newBuilder("MyWorks"), "_onClick"));
    }

    public DownloadClickListener(TaskDetailDialogFragment taskDetailDialogFragment) {
        this.owner = taskDetailDialogFragment;
    }
}
