/*
 * Click listener serving two screens. Built with a UGC preview dialog, it reports the click,
 * dismisses the dialog and notifies the dialog's listener. Built with the finished-task activity,
 * it calls onContinueClick. Each constructor leaves the other field null, and onClick branches on
 * whether the dialog is set.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressClickListener implements View.OnClickListener {
    public final TaskFinishedWithRecommendListActivity activity;
    public final UgcPreviewDialog ugcDialog;

    /**
     * Activity form: ugcDialog stays null, so onClick takes the activity branch.
     */
    public ProgressClickListener(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        this.activity = taskFinishedWithRecommendListActivity;
        this.ugcDialog = null;
    }

    /**
     * The play/download button of the UGC preview dialog: closes the dialog and tells its listener,
     * which opens the work (the template chooser, then the jigsaw) as its list does.
     */
    public ProgressClickListener(UgcPreviewDialog ugcDialog) {
        this.activity = null;
        this.ugcDialog = ugcDialog;
    }

    @Override
    public final void onClick(View view) {
        if (ugcDialog != null) {
            android.os.Bundle arguments = ugcDialog.getArguments();
            androidx.fragment.app.FragmentActivity host = ugcDialog.getActivity();
            // Nothing happens if the dialog is no longer attached to an activity or has no
            // arguments.
            if (host == null || arguments == null) {
                return;
            }
            // The reported label is "play" or "download", depending on the dialog's isPlaying
            // flag.
            ugcDialog.reportButtonClick(ugcDialog.isPlaying ? "play" : "download");
            // Dismissing while allowing state loss avoids the exception a plain dismiss raises
            // after the host has saved its state.
            ugcDialog.dismissAllowingStateLoss();
            // The listener is optional; without one the dialog just closes.
            if (ugcDialog.listener != null) {
                ugcDialog.listener.onDone();
            }
            return;
        }
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
        taskFinishedWithRecommendListActivity.onContinueClick();
    }
}
