/*
 * Click handler that tells a HalloweenPromotionStoreActivity to select the yearly discount plan.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionStoreActivity;

public final class HalloweenYearlyClickListener implements View.OnClickListener {
    public final HalloweenPromotionStoreActivity owner;

    public HalloweenYearlyClickListener(HalloweenPromotionStoreActivity halloweenPromotionStoreActivity) {
        this.owner = halloweenPromotionStoreActivity;
    }

    @Override
    public final void onClick(View view) {
        HalloweenPromotionStoreActivity activity = this.owner;
        int i = HalloweenPromotionStoreActivity.DEFAULT_INDEX;
        // Each click passes PromotionType.YEARLY_DISCOUNT, whatever plan is currently selected.
        activity.updatePlanSelection(PromotionType.YEARLY_DISCOUNT);
    }
}
