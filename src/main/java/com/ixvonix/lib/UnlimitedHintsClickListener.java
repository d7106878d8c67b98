package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.Merchandise;

/**
 * The unlimited hints tile of the diamond store: buys 3.99usd_unlimitedhints through the store's purchase check.
 */
public final class UnlimitedHintsClickListener implements View.OnClickListener {
    public final CoinStoreDialog dialog;

    public UnlimitedHintsClickListener(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Merchandise merchandise = MerchandiseCatalog.findBySku("3.99usd_unlimitedhints");
        if (merchandise != null) {
            dialog.handlePurchase(new PurchaseInfo("3.99usd_unlimitedhints", "inapp", merchandise));
        }
    }
}
