package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.Merchandise;

/**
 * The 2000 coins tile of the diamond store: buys 5.99usd_2000coins through the store's purchase check.
 */
public final class Coins2000ClickListener implements View.OnClickListener {
    public final CoinStoreDialog dialog;

    public Coins2000ClickListener(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Merchandise merchandise = MerchandiseCatalog.findBySku("5.99usd_2000coins");
        if (merchandise != null) {
            dialog.handlePurchase(new PurchaseInfo("5.99usd_2000coins", "inapp", merchandise));
        }
    }
}
