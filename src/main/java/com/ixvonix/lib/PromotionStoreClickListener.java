package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionStoreActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler bound to one promotion store activity.
 */
public final class PromotionStoreClickListener implements View.OnClickListener {
    public final HalloweenPromotionStoreActivity activity;

    public PromotionStoreClickListener(HalloweenPromotionStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HalloweenPromotionStoreActivity activity = this.activity;
        int defaultIndex = HalloweenPromotionStoreActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Every click selects the monthly Xmas discount plan, whichever view was clicked.
        activity.updatePlanSelection(PromotionType.MONTHLY_XMAS_DISCOUNT);
    }
}
