package com.ixvonix.lib;

import android.view.View;

/**
 * Cancel button of the clear-cache confirmation: closes it and nothing is cleared.
 */
public final class ClearCacheCancelClickListener implements View.OnClickListener {
    public final ConfirmDialogFragment dialog;

    public ClearCacheCancelClickListener(ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
