package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ModuleDetailActivity;

/**
 * The "get premium" half of the module detail's buy bar for non-subscribers: opens the
 * subscription (promotion) page, as the screen does when an unlock ad fails.
 */
public final class NonSubscribePremiumClickListener implements View.OnClickListener {
    public final ModuleDetailActivity activity;

    public NonSubscribePremiumClickListener(ModuleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, activity, true, false, null, false, null, "unlock_all", 0));
    }
}
