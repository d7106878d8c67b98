/*
 * Runnable for the painting task screen that first dismisses the current dialog. Then, only if the
 * screen is resumed and still has no painting task, it shows a network error dialog. The dialog's
 * actions go to a NetworkErrorActionListener bound to the activity.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class NetworkErrorRunnable implements Runnable {
    @Override
    public final void run() {
        PaintingTaskActivity activity = this.activity;
        PaintingTaskActivity companion = PaintingTaskActivity.NULL_INSTANCE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.dismissDialog();
        // If the activity is not resumed or already has its task, only the dismiss happens.
        if (activity.resumed && activity.paintingTask == null) {
            NetworkErrorDialog dialogCompanion = NetworkErrorDialog.companion;
            NetworkErrorDialog dialog = new NetworkErrorDialog();
            // A non-cancelable DialogFragment is not closed by the back key or by a touch outside
            // it, so the user has to act through its listener.
            dialog.setCancelable(false);
            // The new dialog is stored on the activity, and it is read back from that field for
            // show below.
            activity.dialog = dialog;
            NetworkErrorActionListener listener = new NetworkErrorActionListener(activity);
            Intrinsics.checkNotNullParameter(listener, "onActionListener");
            dialog.onActionListener = listener;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            BaseDialogFragment networkErrorDialog = activity.dialog;
            if (networkErrorDialog != null) {
                networkErrorDialog.show(supportFragmentManager, "network_error_dialog");
            }
        }
    }

    public NetworkErrorRunnable(PaintingTaskActivity paintingTaskActivity) {
        activity = paintingTaskActivity;
    }

    public final PaintingTaskActivity activity;
}
