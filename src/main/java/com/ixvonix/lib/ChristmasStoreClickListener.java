/*
 * Click handler that switches its promotion store activity to the monthly plan through
 * updatePlanSelection; the clicked view is ignored, so every view it is attached to acts the same.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionStoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChristmasStoreClickListener implements View.OnClickListener {
    public final ChristmasPromotionStoreActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChristmasPromotionStoreActivity christmasPromotionStoreActivity = this.activity;
        int initialValue = ChristmasPromotionStoreActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(christmasPromotionStoreActivity, "this$0");
        christmasPromotionStoreActivity.updatePlanSelection(PromotionType.MONTHLY);
    }

    public ChristmasStoreClickListener(ChristmasPromotionStoreActivity christmasPromotionStoreActivity) {
        this.activity = christmasPromotionStoreActivity;
    }
}
