package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * "Colour now" of PushPreviewDialog: closes the preview and tells its listener to open the task.
 */
public final class PushPreviewColorNowListener implements View.OnClickListener {
    public final PushPreviewDialog dialog;
    public final String taskId;

    public PushPreviewColorNowListener(PushPreviewDialog dialog, String taskId) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.dialog = dialog;
        this.taskId = taskId;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        PushPreviewDialog.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
