/*
 * Handles the push dialog's close button by sending a close analytics event and then closing the
 * dialog.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

/** The push dialog's close button: logs the close and dismisses the dialog. */
public final class PushCloseClickListener implements View.OnClickListener {
    public final PushAlertDialog dialog;

    public PushCloseClickListener(PushAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // With no content the event is still sent, only without a push_id.
        if (dialog.content != null) {
            bundle.putString("push_id", String.valueOf(dialog.content.getSmart_cross_id()));
        }
        // This goes out as "push_close" with type "tech"; PushEventLogger drops it when the
        // application context is null.
        PushEventLogger.logEvent(AppContextProvider.getContext(), "push", "close", "tech", bundle);
        dialog.dismiss();
    }
}
