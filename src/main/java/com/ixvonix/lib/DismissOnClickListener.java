/*
 * Click handler that reports confirmation to an ExchangeConfirmDialog's optional ConfirmListener
 * and then dismisses the dialog, even when its state has already been saved.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissOnClickListener implements View.OnClickListener {

    public final ExchangeConfirmDialog dialog;


    public DismissOnClickListener(ExchangeConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ExchangeConfirmDialog exchangeConfirmDialog = this.dialog;
        Intrinsics.checkNotNullParameter((Object) exchangeConfirmDialog, "this$0");
        ExchangeConfirmDialog.ConfirmListener confirmListener = exchangeConfirmDialog.listener;
        // With no listener set, the click only dismisses the dialog.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        exchangeConfirmDialog.dismissAllowingStateLoss();
    }
}
