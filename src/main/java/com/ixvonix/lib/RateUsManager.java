package com.ixvonix.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.free.jigsaw.puzzles.games.halloween.R;

import com.norsalix.art.PaintingApplication;

/**
 * When the rate-us dialog (RateUsDialog) is offered on its own: on the main screen's tabs, from
 * the second run of the app on, while the remote setting enable_rate_us_dialog is on and the
 * dialog was never shown. The reason it is offered is logged with the rating.
 */
public final class RateUsManager {
    private RateUsManager() {
    }

    public static void showRateUs(Activity activity, String reason) {
        if (PaintingApplication.isFirstLaunch || !RemoteConfigManager.Companion.getInstance().isRateUsDialogEnabled()) {
            return;
        }
        RateUsDialog.instance.showReason = reason;
        RateUsDialog.instance.maybeShowRateUsDialog(activity, false);
    }

    /** Opens the app's page in the store app; with none that can open it, a toast says so. */
    public static void openStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.INSTANCE.makeText(context, R.string.toast_message_no_browser, 0).show();
        }
    }
}
