/*
 * The activity field holds whichever of the two activity types was passed to the constructor, and
 * onClick picks the behavior by testing its type. On the promotion page the event name is
 * ChristmasPage_onClick, with the button text "year" and the page's source name as parameters.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import android.app.Activity;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Selects the yearly plan, then logs the click on the Christmas promotion page; on the Christmas
 * promotion store it only selects the plan.
 */
public final class YearlyPlanClickListener implements View.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        // Tested first: any activity that is not the store is cast to ChristmasPromotionActivity,
        // which holds because the two constructors accept only these two types.
        if (this.activity instanceof ChristmasPromotionStoreActivity) {
            ((ChristmasPromotionStoreActivity) this.activity).updatePlanSelection(PromotionType.YEARLY);
            return;
        }
        ChristmasPromotionActivity activity = (ChristmasPromotionActivity) this.activity;
        ChristmasPromotionActivity.Launcher launcher = ChristmasPromotionActivity.launcher;
        // A null activity fails the instanceof test, survives the cast and is rejected here with
        // an exception.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The plan is selected before logging, so a failure while logging leaves the selection in
        // place.
        activity.selectPlan(PromotionType.YEARLY);
        EventTracker.Companion companion = EventTracker.COMPANION;
        String eventName = Intrinsics.stringPlus("ChristmasPage", "_onClick");
        Bundle bundle = Analytics2.bundleOf("btn_text", "year");
        bundle.putString("from", activity.getSourceName());
        companion.logEvent(eventName, bundle);
    }

    public YearlyPlanClickListener(ChristmasPromotionActivity activity) {
        this.activity = activity;
    }

    public YearlyPlanClickListener(ChristmasPromotionStoreActivity activity) {
        this.activity = activity;
    }
}
