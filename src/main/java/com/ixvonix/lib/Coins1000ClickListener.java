package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.Merchandise;

/**
 * The 1000 coins tile of the diamond store: buys 3.99usd_1000coins through the store's purchase check.
 */
public final class Coins1000ClickListener implements View.OnClickListener {
    public final CoinStoreDialog dialog;

    public Coins1000ClickListener(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Merchandise merchandise = MerchandiseCatalog.findBySku("3.99usd_1000coins");
        if (merchandise != null) {
            dialog.handlePurchase(new PurchaseInfo("3.99usd_1000coins", "inapp", merchandise));
        }
    }
}
