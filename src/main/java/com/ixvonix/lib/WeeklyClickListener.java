/*
 * Click handler for a promotion activity's weekly button: it shows the weekly plan, then logs
 * ChristmasPage_onClick with btn_text set to "week" and the activity's source name under "from".
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

public final class WeeklyClickListener implements View.OnClickListener {
    
    public final HalloweenPromotionActivity activity;
    
    @Override
    public final void onClick(final View it) {
        final HalloweenPromotionActivity promotionActivity = activity;
        promotionActivity.showPlan(PromotionType.WEEKLY);
        final String event = "ChristmasPage" + "_onClick";
        final String param = "btn_text";
        final Bundle extras = StringUtils2.bundleOf(param, "week");
        extras.putString("from", promotionActivity.getSourceName());
        EventTracker.COMPANION.logEvent(event, extras);
    }
    
    public WeeklyClickListener(final HalloweenPromotionActivity activity) {
        super();
        this.activity = activity;
    }
}
