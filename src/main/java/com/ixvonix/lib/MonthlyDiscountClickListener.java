/*
 * Click handler that selects the monthly discount plan on a HalloweenPromotionStoreActivity
 * through updatePlanSelection, whatever view was clicked.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionStoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MonthlyDiscountClickListener implements View.OnClickListener {
    public final HalloweenPromotionStoreActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HalloweenPromotionStoreActivity halloweenPromotionStoreActivity = this.activity;
        int i = HalloweenPromotionStoreActivity.DEFAULT_INDEX;
        // Throws NullPointerException when the listener was built with a null activity, before any
        // selection change.
        Intrinsics.checkNotNullParameter(halloweenPromotionStoreActivity, "this$0");
        // Repeated clicks call updatePlanSelection again with the same type; nothing here skips
        // them.
        halloweenPromotionStoreActivity.updatePlanSelection(PromotionType.MONTHLY_DISCOUNT);
    }

    public MonthlyDiscountClickListener(HalloweenPromotionStoreActivity halloweenPromotionStoreActivity) {
        this.activity = halloweenPromotionStoreActivity;
    }
}
