package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionStoreActivity;

public final class XmasYearlyClickListener implements View.OnClickListener {
    public final HalloweenPromotionStoreActivity owner;

    public XmasYearlyClickListener(HalloweenPromotionStoreActivity halloweenPromotionStoreActivity) {
        this.owner = halloweenPromotionStoreActivity;
    }

    /**
     * Always switches the selection to PromotionType.YEARLY_XMAS_DISCOUNT.
     */
    @Override
    public final void onClick(View view) {
        owner.updatePlanSelection(PromotionType.YEARLY_XMAS_DISCOUNT);
    }
}
