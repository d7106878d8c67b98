package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.norsalix.art.activity.Merchandise;

/**
 * A purchase made from a hint store: a hint pack adds its hints (to the store's view model and to
 * the screen); with immediate_result the store returns the pack to its caller and closes.
 */
public final class PurchaseObserver implements Observer<Purchase> {
    public final HintRewardBaseActivity activity;

    public PurchaseObserver(HintRewardBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        for (String sku : purchase.getSkus()) {
            Merchandise merchandise = MerchandiseCatalog.findBySku(sku);
            // Only the hint packs grant hints here; unlimited hints and subscriptions arrive as
            // entitlements.
            if (merchandise == null || merchandise.type != MerchandiseType.ONE_SHOT || !sku.endsWith("hints")) {
                continue;
            }
            activity.getHintRewardViewModel().addHints(merchandise.count);
            activity.grantHints(merchandise.count);
            if (activity.isImmediateResult()) {
                Intent data = new Intent();
                data.putExtra("merchandise_info", merchandise);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }
}
