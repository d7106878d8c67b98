package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.Merchandise;

/**
 * The 300 diamonds tile of the diamond store: buys 1.99usd_300diamonds through the store's purchase check.
 */
public final class Price300ClickListener implements View.OnClickListener {
    public final CoinStoreDialog dialog;

    public Price300ClickListener(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Merchandise merchandise = MerchandiseCatalog.findBySku("1.99usd_300diamonds");
        if (merchandise != null) {
            dialog.handlePurchase(new PurchaseInfo("1.99usd_300diamonds", "inapp", merchandise));
        }
    }
}
