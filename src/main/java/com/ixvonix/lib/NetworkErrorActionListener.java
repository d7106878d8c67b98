package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * The painting screen's answer to the network error dialog (NetworkErrorRunnable): both buttons
 * close it and leave the screen, since no picture arrived; confirm first dismisses the task's
 * download notification (as the jigsaw screen's DialogActionListener does).
 */
public final class NetworkErrorActionListener implements NetworkErrorDialog.Listener {
    public final PaintingTaskActivity activity;

    public NetworkErrorActionListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.dismissDialog();
        activity.paintingViewModel.dismissNotification();
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.dismissDialog();
        activity.finish();
    }
}
