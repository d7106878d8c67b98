/*
 * Click handler for the Halloween promotion screen's Christmas monthly card: it shows the
 * Christmas monthly discount plan, then logs the same ChristmasPage_onClick event, with btn_text
 * "month" and the screen's source name.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

public final class MonthlyXmasClickListener implements View.OnClickListener {

    public final HalloweenPromotionActivity activity;

    /**
     * Shows the Christmas monthly discount plan, then logs the click with btn_text "month" and the activity's source
     * name.
     */
    @Override
    public final void onClick(final View it) {
        final HalloweenPromotionActivity promotionActivity = activity;
        promotionActivity.showPlan(PromotionType.MONTHLY_XMAS_DISCOUNT);
        final String event = "ChristmasPage" + "_onClick";
        final Bundle extras = StringUtils2.bundleOf("btn_text", "month");
        // Both keys end up in one bundle, so this click logs exactly like the plain monthly card.
        extras.putString("from", promotionActivity.getSourceName());
        EventTracker.COMPANION.logEvent(event, extras);
    }

    public MonthlyXmasClickListener(final HalloweenPromotionActivity activity) {
        super();
        this.activity = activity;
    }
}
