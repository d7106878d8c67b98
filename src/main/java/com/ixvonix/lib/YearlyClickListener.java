package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

public final class YearlyClickListener implements View.OnClickListener {

    public final HalloweenPromotionActivity activity;

    /**
     * Shows the yearly discount plan, then logs the click with btn_text "year" and the activity's source
     * name.
     */
    @Override
    public final void onClick(final View it) {
        final HalloweenPromotionActivity promotionActivity = activity;
        promotionActivity.showPlan(PromotionType.YEARLY_DISCOUNT);
        final String event = "ChristmasPage" + "_onClick";
        final Bundle extras = StringUtils2.bundleOf("btn_text", "year");
        extras.putString("from", promotionActivity.getSourceName());
        EventTracker.COMPANION.logEvent(event, extras);
    }

    public YearlyClickListener(final HalloweenPromotionActivity activity) {
        super();
        this.activity = activity;
    }
}
