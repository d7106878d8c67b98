/*
 * Runs after a jigsaw load attempt to hide the loading indicator. If the page is still visible and
 * no puzzle task arrived, it shows a network error dialog that cannot be cancelled. The dialog's
 * actions go back to the activity through a DialogActionListener.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.JigsawTaskActivity;

public final class JigsawNetworkErrorRunnable implements Runnable {
    public final JigsawTaskActivity activity;
    public JigsawNetworkErrorRunnable(JigsawTaskActivity jigsawTaskActivity) {
        this.activity = jigsawTaskActivity;
    }
    @Override
    public final void run() {
        JigsawTaskActivity jigsawTaskActivity = this.activity;
        JigsawTaskActivity jigsawTaskActivity2 = JigsawTaskActivity.COMPANION;
        Intrinsics.checkNotNullParameter(jigsawTaskActivity, "this$0");
        jigsawTaskActivity.hideLoading();
        // Both checks are needed: a hidden page cannot show a fragment dialog, and a loaded task
        // means the error no longer applies.
        if (jigsawTaskActivity.isPageVisible && jigsawTaskActivity.jigsawTask == null) {
            NetworkErrorDialog instanceDialog = NetworkErrorDialog.COMPANION;
            NetworkErrorDialog dialog = new NetworkErrorDialog();
            // A non-cancelable dialog keeps the user from dismissing it without choosing an
            // action.
            dialog.setCancelable(false);
            // The error dialog is stored in loadingDialog, replacing any dialog held there before.
            jigsawTaskActivity.loadingDialog = dialog;
            DialogActionListener onActionListener = new DialogActionListener(jigsawTaskActivity);
            Intrinsics.checkNotNullParameter(onActionListener, "onActionListener");
            dialog.onActionListener = onActionListener;
            FragmentManager supportFragmentManager = jigsawTaskActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            BaseDialogFragment baseDialogFragment = jigsawTaskActivity.loadingDialog;
            if (baseDialogFragment != null) {
                // Shown under the tag network_error_dialog, which lets the fragment manager find
                // it again.
                baseDialogFragment.show(supportFragmentManager, "network_error_dialog");
            }
        }
    }
}
