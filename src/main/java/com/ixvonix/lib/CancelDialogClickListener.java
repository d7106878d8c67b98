package com.ixvonix.lib;

import android.view.View;

/**
 * The cancel button of the exit confirmation (ExitConfirmDialog): logs the tap and closes the
 * dialog; the painting stays open.
 */
public final class CancelDialogClickListener implements View.OnClickListener {
    public final ExitConfirmDialog dialog;

    public CancelDialogClickListener(ExitConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Analytics2.logEvent("btn_text", "cancel", EventTracker.COMPANION, "PaintingTaskActivity_ExitWindow_onClick");
        dialog.dismissAllowingStateLoss();
    }
}
