/*
 * Opens the URL from the push dialog's content in a view intent, logs a "push_click" event with
 * the push's id and title, then dismisses the dialog.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.smartcross.app.model.PushMsgContentSmartCrossList;

/**
 * The push dialog's picture, texts and buttons: open the push's link (its store page for a
 * download push), log the click and dismiss the dialog.
 */
public final class PushOpenClickListener implements View.OnClickListener {
    public final PushAlertDialog dialog;

    public PushOpenClickListener(PushAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PushMsgContentSmartCrossList content = dialog.content;
        // Without content there is nothing to open or log, so the dialog only closes.
        if (content == null) {
            dialog.dismiss();
            return;
        }
        String url = content.getUrl();
        // A null or empty URL skips the launch, but the click is still logged.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the intent start from the dialog's context even when that context is
            // not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                dialog.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A URL that no installed app handles only logs a warning, so the dialog still
                // logs the click and closes.
                Log.w("PushDialogNormal", "nothing opens " + url);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("push_id", String.valueOf(content.getSmart_cross_id()));
        // String.valueOf writes "null" for a missing title instead of failing.
        bundle.putString("app", String.valueOf(content.getTitle()));
        PushEventLogger.logEvent(AppContextProvider.getContext(), "push", "click", "tech", bundle);
        dialog.dismiss();
    }
}
