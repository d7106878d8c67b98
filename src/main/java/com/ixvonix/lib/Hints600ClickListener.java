package com.ixvonix.lib;

import android.view.View;

/**
 * Price button of the limited "600 diamonds + 20 hints" offer. The offer has no product to buy
 * (see PromotionEligibility), so a tap only takes the offer tile away.
 */
public final class Hints600ClickListener implements View.OnClickListener {
    public final CoinStoreDialog dialog;

    public Hints600ClickListener(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.cl600Diamonds20Hints != null) {
            dialog.cl600Diamonds20Hints.setVisibility(View.GONE);
        }
    }
}
