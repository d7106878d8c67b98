package com.ixvonix.lib;

import android.view.View;

/**
 * The close button of the exit confirmation (ExitConfirmDialog): logs the tap and closes the
 * dialog; the painting stays open.
 */
public final class CloseDialogClickListener implements View.OnClickListener {
    public final ExitConfirmDialog dialog;

    public CloseDialogClickListener(ExitConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Analytics2.logEvent("btn_text", "close", EventTracker.COMPANION, "PaintingTaskActivity_ExitWindow_onClick");
        dialog.dismissAllowingStateLoss();
    }
}
