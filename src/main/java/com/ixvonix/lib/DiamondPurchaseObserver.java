package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.norsalix.art.activity.Merchandise;

/**
 * Grants the diamonds of each diamond pack bought in the diamond store once Play has consumed
 * it, and shows the "+N" label.
 */
public final class DiamondPurchaseObserver implements Observer<Purchase> {
    public final CoinStoreDialog dialog;

    public DiamondPurchaseObserver(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Purchase purchase) {
        if (purchase == null || dialog.diamondViewModel == null) {
            return;
        }
        for (String sku : purchase.getSkus()) {
            Merchandise merchandise = MerchandiseCatalog.findBySku(sku);
            if (merchandise != null && sku.endsWith("diamonds")) {
                dialog.diamondViewModel.addDiamonds(merchandise.count);
                if (dialog.getView() != null) {
                    CoinStoreDialog.showAddedDiamonds(dialog, merchandise.count);
                }
            }
        }
    }
}
