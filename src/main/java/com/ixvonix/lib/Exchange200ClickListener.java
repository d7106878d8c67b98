/*
 * Forwards a tap to the dialog's shared onExchangeViewClick, passing exchangeView200 so the dialog
 * can tell which offer was chosen.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * The 200-token offer of the Christmas bonus dialog.
 */
public final class Exchange200ClickListener implements View.OnClickListener {
    public final XmasBonusDialogFragment dialog;

    public Exchange200ClickListener(XmasBonusDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onExchangeViewClick(dialog.exchangeView200);
    }
}
