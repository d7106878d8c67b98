/*
 * Reacts to a purchase by reading its first SKU, setting the activity's diamondFillFallback, then
 * refreshing the diamond reward.
 */
package com.ixvonix.lib;

import com.android.billingclient.api.Purchase;
import com.norsalix.art.activity.PaintingTaskListActivity;

public final class PurchaseStateCallback implements ValueCallback4 {
    public final PaintingTaskListActivity activity;

    public PurchaseStateCallback(PaintingTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object it) {
        PaintingTaskListActivity activity = this.activity;
        Purchase purchase = (Purchase) it;
        String productId = purchase == null ? null : purchase.getSkus().get(0);
        // A null purchase leaves the flag and the reward untouched.
        if (productId == null) {
            return;
        }
        // True only for the three listed yearly product ids; any other id sets it false.
        activity.diamondFillFallback = productId.equals("89.99usd_year") || productId.equals("59.99usd_year_discount") || productId.equals("9.99usd_year_discount");
        activity.updateDiamondReward();
    }
}
