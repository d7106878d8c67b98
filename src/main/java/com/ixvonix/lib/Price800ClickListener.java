package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.Merchandise;

/**
 * The 800 diamonds tile of the diamond store: buys 3.99usd_800diamonds through the store's purchase check.
 */
public final class Price800ClickListener implements View.OnClickListener {
    public final CoinStoreDialog dialog;

    public Price800ClickListener(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Merchandise merchandise = MerchandiseCatalog.findBySku("3.99usd_800diamonds");
        if (merchandise != null) {
            dialog.handlePurchase(new PurchaseInfo("3.99usd_800diamonds", "inapp", merchandise));
        }
    }
}
