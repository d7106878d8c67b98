/*
 * Opens a link on click, routing it through the Facebook app when its package is installed and
 * through a generic URI open otherwise, then logs a card click event keyed by the card key.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;

public final class FacebookShareClickListener implements View.OnClickListener {
    public final Context context;
    public final String url;
    public final String key;

    public FacebookShareClickListener(Context context, String url, String key) {
        this.context = context;
        this.url = url;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        String url = this.url;
        String key = this.key;

        try {
            // Prefer the Facebook app when it is installed
            if (AppUtils.isPackageInstalled(context, "com.facebook.katana")) {
                // Inside the app, permalink URLs get the dedicated opener, URLs containing the
                // fixed page id open that page directly, and anything else is wrapped in a
                // facewebmodal URI.
                if (url.contains("permalink")) {
                    AppUtils.openFacebookLink(context, url);
                } else if (url.contains("100000000000000")) {
                    AppUtils.openUri(context, "fb://page/100000000000000");
                } else {
                    AppUtils.openUri(context, "fb://facewebmodal/f?href=" + url);
                }
            } else {
                AppUtils.openUri(context, url);
            }
        } catch (ActivityNotFoundException e) {
            // With no activity to handle the URI, the user sees a no-browser toast instead.
            ToastHelper.INSTANCE.makeText(context, R.string.toast_message_no_browser, 0).show();
        }

        // Runs after the try, so the event is also logged when the open failed with
        // ActivityNotFoundException.
        CommonUtils.logEvent("cardName", key, EventTracker.COMPANION, "Event_Card_onClick");
    }
}
