/*
 * Closes the unlimited hints promotion dialog when its close view is clicked, with nothing else
 * done.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * Close button of the unlimited hints promotion.
 */
public final class PromotionCloseClickListener implements View.OnClickListener {
    public final UnlimitedHintsPromotionDialog dialog;

    public PromotionCloseClickListener(UnlimitedHintsPromotionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Allowing state loss lets the close work after the host has saved its state, where a
        // plain dismiss would throw.
        dialog.dismissAllowingStateLoss();
    }
}
