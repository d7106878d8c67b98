/*
 * One cancel handler shared by three dialogs: each constructor sets exactly one dialog field and
 * leaves the other two null, and onClick picks its branch by which field is set.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * Cancel button of the delete and restart confirm dialogs: tells the dialog's listener, then
 * closes the dialog. On the template chooser it only closes it.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final DeleteDialogFragment deleteDialog;
    public final RestartConfirmDialog restartDialog;
    public final ChooseTemplateDialog templateDialog;

    public CancelClickListener(DeleteDialogFragment deleteDialog) {
        this.deleteDialog = deleteDialog;
        this.restartDialog = null;
        this.templateDialog = null;
    }

    public CancelClickListener(RestartConfirmDialog restartDialog) {
        this.deleteDialog = null;
        this.restartDialog = restartDialog;
        this.templateDialog = null;
    }

    public CancelClickListener(ChooseTemplateDialog templateDialog) {
        this.deleteDialog = null;
        this.restartDialog = null;
        this.templateDialog = templateDialog;
    }

    @Override
    public void onClick(View view) {
        if (templateDialog != null) {
            templateDialog.dismissAllowingStateLoss();
            return;
        }
        // The delete and restart dialogs tell their listener before closing, so onCancel runs
        // while the dialog is still shown; a null listener only skips that call.
        if (deleteDialog != null) {
            if (deleteDialog.listener != null) {
                deleteDialog.listener.onCancel();
            }
            deleteDialog.dismissAllowingStateLoss();
            return;
        }
        // Reached only when built with the restart constructor, the one case where both other
        // fields are null.
        if (restartDialog.listener != null) {
            restartDialog.listener.onCancel();
        }
        restartDialog.dismissAllowingStateLoss();
    }
}
