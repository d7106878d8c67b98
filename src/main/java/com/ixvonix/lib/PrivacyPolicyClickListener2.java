/*
 * Settings-screen click handler that opens the privacy policy page through a VIEW intent, showing
 * a toast when no app can handle it.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.SettingsActivity;

public final class PrivacyPolicyClickListener2 implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://policy.example/jigsaw_puzzles_privacy.html"));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_no_browser, 0).show();
        }
    }

    public PrivacyPolicyClickListener2(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
