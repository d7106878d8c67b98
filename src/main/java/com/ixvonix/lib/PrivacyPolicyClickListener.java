/*
 * Click listener that opens the privacy policy page with an ACTION_VIEW intent started from the
 * bound activity.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final HintRewardBaseActivity activity;

    public PrivacyPolicyClickListener(HintRewardBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final HintRewardBaseActivity this_ = activity;
        int initialValue = ChristmasPromotionStoreActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            SettingsActivity.Companion launcher = SettingsActivity.launcher;
            intent.setData(Uri.parse("http://app.example/privacy.html"));
            // With no app to handle the link, startActivity throws ActivityNotFoundException. The
            // catch then shows a short toast (duration 0) with the no-browser string, so the click
            // never crashes the activity.
            this_.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            ToastHelper.INSTANCE.makeToast(this_, R.string.toast_message_no_browser, 0).show();
            return;
        }
    }
}
