package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Selects the yearly plan, then logs the click.
 */
public final class YearlyPlanClickListener implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;

    @Override
    public final void onClick(View view) {
        ChristmasPromotionActivity activity = this.activity;
        ChristmasPromotionActivity.Launcher launcher = ChristmasPromotionActivity.launcher;
        Intrinsics.e(activity, "this$0");
        // The plan is selected before logging, so a logging failure can't skip it.
        activity.selectPlan(PromotionType.YEARLY);
        EventTracker.Companion companion = EventTracker.COMPANION;
        String eventName = Intrinsics.j("ChristmasPage", "_onClick");
        // Marks the button as "year" and records which source opened the page.
        Bundle bundle = Analytics2.bundleOf("btn_text", "year");
        bundle.putString("from", activity.getSourceName());
        companion.logEvent(eventName, bundle);
    }

    public YearlyPlanClickListener(ChristmasPromotionActivity activity) {
        this.activity = activity;
    }
}
