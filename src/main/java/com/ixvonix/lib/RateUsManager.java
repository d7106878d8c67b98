package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.PaintingApplication;

/**
 * When the rate-us dialog (RateUsDialog) is offered on its own: on the main screen's tabs, from
 * the second run of the app on, while the remote setting enable_rate_us_dialog is on and the
 * dialog was never shown.
 */
public final class RateUsManager {
    private RateUsManager() {
    }

    public static void showRateUs(Activity activity, String reason) {
        if (PaintingApplication.isFirstLaunch || !RemoteConfigManager.Companion.getInstance().isRateUsDialogEnabled()) {
            return;
        }
        RateUsDialog.instance.maybeShowRateUsDialog(activity, false);
    }
}
