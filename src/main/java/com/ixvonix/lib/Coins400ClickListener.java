package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.Merchandise;

/**
 * The 400 coins tile of the diamond store: buys 1.99usd_400coins through the store's purchase check.
 */
public final class Coins400ClickListener implements View.OnClickListener {
    public final CoinStoreDialog dialog;

    public Coins400ClickListener(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Merchandise merchandise = MerchandiseCatalog.findBySku("1.99usd_400coins");
        if (merchandise != null) {
            dialog.handlePurchase(new PurchaseInfo("1.99usd_400coins", "inapp", merchandise));
        }
    }
}
