/*
 * Closes the push preview dialog first, then reports the cancel to the dialog's listener if one is
 * set.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Close button of PushPreviewDialog: closes the preview and tells its listener.
 */
public final class PushPreviewCloseListener implements View.OnClickListener {
    public final PushPreviewDialog dialog;

    public PushPreviewCloseListener(PushPreviewDialog dialog) {
        // A null dialog fails here, at construction, instead of later on click.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        // The listener is read at click time, so one set after this was wired still gets the
        // cancel.
        PushPreviewDialog.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onCancel();
        }
    }
}
