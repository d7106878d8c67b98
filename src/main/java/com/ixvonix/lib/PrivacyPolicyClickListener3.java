/*
 * Click handler that opens the privacy policy page in an external viewer with an ACTION_VIEW
 * intent started from the promotion activity. If no activity can handle the intent, a toast with
 * the no-browser message is shown instead.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyClickListener3 implements View.OnClickListener {

  public final ChristmasPromotionActivity activity;

  @Override
  public final void onClick(View view) {
    Activity activity = this.activity;
    ChristmasPromotionActivity.Launcher promotionCompanion = ChristmasPromotionActivity.launcher;
    Intrinsics.checkNotNullParameter(activity, "this$0");

    try {
      Intent intent = new Intent("android.intent.action.VIEW");
      SettingsActivity.Companion settingsCompanion = SettingsActivity.launcher;
      intent.setData(Uri.parse("http://app.example/jigsaw_puzzles_privacy.html"));
      // startActivity throws ActivityNotFoundException when nothing can open the URL, and the
      // catch below turns that into a toast.
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_no_browser, 0).show();
    }

  }

  public PrivacyPolicyClickListener3(ChristmasPromotionActivity activity) {
    this.activity = activity;
  }
}
