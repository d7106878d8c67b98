package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Delete button. On the detail dialog it asks for confirmation first (DeleteDialogFragment, whose
 * MyWorksDeleteAction deletes the task); on that confirm dialog it passes the choice to the
 * dialog's listener and closes it.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final TaskDetailDialogFragment detailDialog;
    public final DeleteDialogFragment confirmDialog;

    public DeleteClickListener(FragmentActivity activity, TaskDetailDialogFragment detailDialog) {
        this.activity = activity;
        this.detailDialog = detailDialog;
        this.confirmDialog = null;
    }

    public DeleteClickListener(DeleteDialogFragment confirmDialog) {
        this.activity = null;
        this.detailDialog = null;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        if (confirmDialog != null) {
            DeleteDialogFragment.DialogListener listener = confirmDialog.listener;
            if (listener != null) {
                listener.onConfirm();
            }
            confirmDialog.dismissAllowingStateLoss();
            return;
        }
        DeleteDialogFragment dialog = new DeleteDialogFragment();
        dialog.listener = new MyWorksDeleteAction(detailDialog, activity);
        dialog.show(activity.getSupportFragmentManager(), "delete_confirm");
    }
}
