/*
 * Handles the two buttons of a network error dialog for a jigsaw task activity. Both buttons first
 * call cleanUp, then act only if the activity has no pendingAction: confirm dismisses the painting
 * view model's notification and exits the task, and cancel finishes the activity.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.JigsawTaskActivity;

public final class DialogActionListener implements NetworkErrorDialog.Listener {
    public final JigsawTaskActivity activity;

    public DialogActionListener(JigsawTaskActivity jigsawTaskActivity) {
        this.activity = jigsawTaskActivity;
    }

    @Override
    public void onConfirm() {
        // cleanUp runs before the pendingAction check, so it happens even when a pending action
        // stops the rest.
        this.activity.cleanUp();
        JigsawTaskActivity jigsawTaskActivity = this.activity;
        if (jigsawTaskActivity.pendingAction == null) {
            PaintingTaskViewModel paintingViewModel = jigsawTaskActivity.paintingViewModel;
            // paintingViewModel has to be set by the time the dialog is confirmed, or this throws
            // an uninitialized-property exception.
            if (paintingViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("paintingViewModel");
                throw null;
            }
            paintingViewModel.dismissNotification();
            this.activity.exitTask();
        }
    }

    @Override
    public void onCancel() {
        this.activity.cleanUp();
        JigsawTaskActivity jigsawTaskActivity = this.activity;
        if (jigsawTaskActivity.pendingAction == null) {
            jigsawTaskActivity.finish();
        }
    }
}
