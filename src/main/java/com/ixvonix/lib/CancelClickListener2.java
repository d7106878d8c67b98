/*
 * Click handler for a network error dialog. It calls the dialog's cancel callback when one is set,
 * then logs an analytics event for the cancel button.
 */
package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener2 implements View.OnClickListener {
    public final NetworkErrorDialog dialog;

    @Override
    public final void onClick(final View view) {
        NetworkErrorDialog networkErrorDialog = this.dialog;
        final NetworkErrorDialog instance = NetworkErrorDialog.instance;
        Intrinsics.checkNotNullParameter(networkErrorDialog, "this$0");
        final NetworkErrorDialog.Callback cancelCallback = networkErrorDialog.cancelCallback;
        // With no callback the tap does nothing in the dialog, but it is still logged below.
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
        Analytics2.logEvent("btn_text", "cancel", EventTracker.COMPANION, "PaintingTaskActivity_LoadWindow_onClick");
    }

    public CancelClickListener2(final NetworkErrorDialog dialog) {
        this.dialog = dialog;
    }
}
