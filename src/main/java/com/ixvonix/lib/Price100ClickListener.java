package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.Merchandise;

/**
 * The 100 diamonds tile of the diamond store: buys 0.99usd_100diamonds through the store's purchase check.
 */
public final class Price100ClickListener implements View.OnClickListener {
    public final CoinStoreDialog dialog;

    public Price100ClickListener(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Merchandise merchandise = MerchandiseCatalog.findBySku("0.99usd_100diamonds");
        if (merchandise != null) {
            dialog.handlePurchase(new PurchaseInfo("0.99usd_100diamonds", "inapp", merchandise));
        }
    }
}
