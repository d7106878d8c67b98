/*
 * Click handler on the promotion screen that opens the terms page through an ACTION_VIEW intent.
 * If no app can show the page, it displays a short no-browser toast instead of letting the
 * exception escape.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TermsLinkClickListener2 implements View.OnClickListener {

  public final ChristmasPromotionActivity activity;

  @Override
  public final void onClick(final View it) {
    Activity owner = activity;
    ChristmasPromotionActivity.Launcher launcher = ChristmasPromotionActivity.launcher;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    // startActivity throws ActivityNotFoundException when no activity resolves the intent, and the
    // catch below turns that into the toast.
    try {
      Intent intent = new Intent("android.intent.action.VIEW");
      SettingsActivity.Companion launcher2 = SettingsActivity.launcher;
      String link = "http://publisher.example/jigsaw_puzzles_terms.html";
      intent.setData(Uri.parse(link));
      owner.startActivity(intent);
    } catch (ActivityNotFoundException exception) {
      ToastHelper.instance.makeText(owner, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
    }
  }

  public TermsLinkClickListener2(final ChristmasPromotionActivity activity) {
    this.activity = activity;
  }
}
