package com.ixvonix.lib;

import android.view.View;

/**
 * Confirm button of the clear-cache confirmation: tells the dialog's listener, then closes it.
 */
public final class ClearCacheConfirmClickListener implements View.OnClickListener {
    public final ConfirmDialogFragment dialog;

    public ClearCacheConfirmClickListener(ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialogFragment.ConfirmListener listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        dialog.dismissAllowingStateLoss();
    }
}
