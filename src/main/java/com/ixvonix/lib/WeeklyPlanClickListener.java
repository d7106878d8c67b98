package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;

/**
 * Selects the weekly plan on the Christmas promotion page (and logs the click like the yearly
 * card does) or on either promotion store page.
 */
public final class WeeklyPlanClickListener implements View.OnClickListener {
    public final Activity activity;

    public WeeklyPlanClickListener(ChristmasPromotionActivity activity) {
        this.activity = activity;
    }

    public WeeklyPlanClickListener(ChristmasPromotionStoreActivity activity) {
        this.activity = activity;
    }

    public WeeklyPlanClickListener(HalloweenPromotionStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity instanceof ChristmasPromotionActivity) {
            ChristmasPromotionActivity promotionActivity = (ChristmasPromotionActivity) activity;
            promotionActivity.selectPlan(PromotionType.WEEKLY);
            Bundle bundle = StringUtils2.bundleOf("btn_text", "week");
            bundle.putString("from", promotionActivity.getSourceName());
            EventTracker.COMPANION.logEvent("ChristmasPage" + "_onClick", bundle);
        } else if (activity instanceof ChristmasPromotionStoreActivity) {
            ((ChristmasPromotionStoreActivity) activity).updatePlanSelection(PromotionType.WEEKLY);
        } else {
            ((HalloweenPromotionStoreActivity) activity).updatePlanSelection(PromotionType.WEEKLY);
        }
    }
}
