package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Selects the monthly plan on the Christmas promotion page, then logs the click as the weekly and
 * yearly cards do.
 */
public final class MonthlyPlanClickListener implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;

    public MonthlyPlanClickListener(ChristmasPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectPlan(PromotionType.MONTHLY);
        Bundle bundle = Analytics2.bundleOf("btn_text", "month");
        bundle.putString("from", activity.getSourceName());
        EventTracker.COMPANION.logEvent("ChristmasPage" + "_onClick", bundle);
    }
}
