/*
 * Forwards a tap to the dialog's shared onExchangeViewClick, passing exchangeView250 so the dialog
 * can tell which offer was chosen.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * The 250-token offer of the Christmas bonus dialog.
 */
public final class Exchange250ClickListener implements View.OnClickListener {
    public final XmasBonusDialogFragment dialog;

    public Exchange250ClickListener(XmasBonusDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onExchangeViewClick(dialog.exchangeView250);
    }
}
