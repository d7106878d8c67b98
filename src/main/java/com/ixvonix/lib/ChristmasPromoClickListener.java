/*
 * Click handler for the yearly Christmas discount button on a promotion activity: it asks the
 * activity to show that plan, then logs a click event with the button label and the activity's
 * source name.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.HalloweenPromotionActivity;

public final class ChristmasPromoClickListener implements View.OnClickListener {

    public final HalloweenPromotionActivity activity;

    @Override
    public final void onClick(View view) {
        HalloweenPromotionActivity activity = this.activity;
        boolean shown = HalloweenPromotionActivity.promotionShown;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showPlan(PromotionType.YEARLY_XMAS_DISCOUNT);
        EventTracker.Companion companion = EventTracker.COMPANION;
        // Concatenates to "ChristmasPage_onClick"; with btn_text fixed to "year", every click from
        // this listener logs the same name and label, and only "from" varies.
        String eventName = Intrinsics.stringPlus("ChristmasPage", "_onClick");
        Bundle bundle = StringUtils2.bundleOf("btn_text", "year");
        bundle.putString("from", activity.getSourceName());
        companion.logEvent(eventName, bundle);
    }

    public ChristmasPromoClickListener(HalloweenPromotionActivity halloweenPromotionActivity) {
        this.activity = halloweenPromotionActivity;
    }
}
