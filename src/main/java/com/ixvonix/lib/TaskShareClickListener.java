package com.ixvonix.lib;

import android.view.View;

/**
 * "Share" on the sharing task of the Christmas bonus dialog: closes the dialog and lets its host
 * open the finished pictures to share one.
 */
public final class TaskShareClickListener implements View.OnClickListener {
    public final XmasBonusDialogFragment dialog;

    public TaskShareClickListener(XmasBonusDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        XmasBonusDialogFragment.ExchangeListener listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
