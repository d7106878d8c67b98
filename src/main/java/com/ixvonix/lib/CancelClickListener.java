package com.ixvonix.lib;

import android.view.View;

/**
 * Cancel button of the delete and restart confirm dialogs: tells the dialog's listener, then
 * closes the dialog.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final DeleteDialogFragment deleteDialog;
    public final RestartConfirmDialog restartDialog;

    public CancelClickListener(DeleteDialogFragment deleteDialog) {
        this.deleteDialog = deleteDialog;
        this.restartDialog = null;
    }

    public CancelClickListener(RestartConfirmDialog restartDialog) {
        this.deleteDialog = null;
        this.restartDialog = restartDialog;
    }

    @Override
    public void onClick(View view) {
        if (deleteDialog != null) {
            if (deleteDialog.listener != null) {
                deleteDialog.listener.onCancel();
            }
            deleteDialog.dismissAllowingStateLoss();
            return;
        }
        if (restartDialog.listener != null) {
            restartDialog.listener.onCancel();
        }
        restartDialog.dismissAllowingStateLoss();
    }
}
