package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * The premium tile of the diamond store: opens the subscription (promotion) page and closes the
 * store.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final Activity activity;
    public final CoinStoreDialog dialog;

    public PremiumClickListener(Activity activity, CoinStoreDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, activity, false, false, null, false, null, dialog.logTag, 56));
        dialog.dismissAllowingStateLoss();
    }
}
