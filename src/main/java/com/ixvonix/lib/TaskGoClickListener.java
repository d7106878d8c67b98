package com.ixvonix.lib;

import android.view.View;

/**
 * "Go" on the painting task of the Christmas bonus dialog: closes the dialog and lets its host
 * take the user to the pictures.
 */
public final class TaskGoClickListener implements View.OnClickListener {
    public final XmasBonusDialogFragment dialog;

    public TaskGoClickListener(XmasBonusDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        XmasBonusDialogFragment.ExchangeListener listener = dialog.listener;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
