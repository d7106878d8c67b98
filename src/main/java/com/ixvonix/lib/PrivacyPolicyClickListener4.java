/*
 * Click listener for the Halloween promotion screen that opens a fixed privacy-policy page through
 * the activity's openUrl.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.SettingsActivity;

public final class PrivacyPolicyClickListener4 implements View.OnClickListener {
    public final HalloweenPromotionActivity activity;

    @Override
    public final void onClick(View view) {
        // Held as HintRewardBaseActivity, the type that provides openUrl here.
        HintRewardBaseActivity activity = this.activity;
        boolean promotionShown = HalloweenPromotionActivity.promotionShown;
        // A null activity fails here with an exception before any page is opened.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SettingsActivity.Companion launcher = SettingsActivity.launcher;
        activity.openUrl("http://privacy-site.example/jigsaw_puzzles_privacy.html");
    }

    public PrivacyPolicyClickListener4(HalloweenPromotionActivity activity) {
        this.activity = activity;
    }
}
