/*
 * Handles the exit button of the exit-confirm dialog. It logs an analytics event, calls the
 * dialog's confirm listener if one is set, and then dismisses the dialog.
 */
package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogClickListener implements View.OnClickListener {

    public final ExitConfirmDialog dialog;

    public ExitDialogClickListener(ExitConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        ExitConfirmDialog this$0 = dialog;
        ExitConfirmDialog companion = ExitConfirmDialog.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Analytics2.logEvent("btn_text", "exit",
                EventTracker.COMPANION, "PaintingTaskActivity_ExitWindow_onClick");
        ExitConfirmDialog.ExitConfirmListener listener = this$0.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        // Allowing state loss keeps the dismiss from throwing if the click arrives after the host
        // has saved its state.
        this$0.dismissAllowingStateLoss();
    }
}
