package com.ixvonix.lib;

import android.view.View;

/**
 * Close button of the UGC preview dialog: logs the click and closes the dialog.
 */
public final class CancelClickListener3 implements View.OnClickListener {
    public final UgcPreviewDialog dialog;

    public CancelClickListener3(UgcPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.reportButtonClick("close");
        dialog.dismissAllowingStateLoss();
    }
}
