/*
 * Callback run when the painting save finishes. It clears the saving state, hides the loading view
 * and then opens the finished screen. Tasks of type 0 in portrait get a shared-element transition
 * from the save icon and keep the activity open; landscape, any failure and other task types start
 * the screen plainly and finish the activity. A finish count for the task is recorded on every
 * path.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.app.ActivityOptions;

import androidx.appcompat.widget.AppCompatImageView;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class FinishAfterSaveCallback implements AppContainer.DeleteResultListener {
    public final PaintingTaskActivity activity;
    public final String taskId;

    public FinishAfterSaveCallback(PaintingTaskActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onResult(boolean success) {
        this.activity.saving = false;
        this.activity.hideLoading();
        this.activity.doubleHintsPending = true;
        if (this.activity.getTaskType(this.taskId) == 0) {
            // Set for type-0 tasks before either branch; only the landscape and fallback branches
            // call finish directly.
            this.activity.finishOnStop = true;
            try {
                // 2 is Configuration.ORIENTATION_LANDSCAPE; landscape skips the shared-element
                // animation.
                if (this.activity.getResources().getConfiguration().orientation == 2) {
                    PaintingTaskActivity.startFinishedActivity(this.activity, this.taskId, 0, false, null);
                    this.activity.finish();
                } else {
                    AppCompatImageView ivSave = this.activity.ivSave;
                    if (ivSave == null) {
                        // ivSave is a Kotlin lateinit property; the exception thrown when it is
                        // unset is caught below and leads to the plain start-and-finish path.
                        Intrinsics.throwUninitializedPropertyAccessException("ivSave");
                        throw null;
                    }
                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(this.activity, ivSave, "finish_trans");
                    PaintingTaskActivity.startFinishedActivity(this.activity, this.taskId, 0, true, activityOptions);
                }
            } catch (Exception e) {
                PaintingTaskActivity.startFinishedActivity(this.activity, this.taskId, 0, false, null);
                this.activity.finish();
            }
        } else {
            // Task types other than 0 pass 1 to the finished screen.
            PaintingTaskActivity.startFinishedActivity(this.activity, this.taskId, 1, false, null);
            this.activity.finish();
        }
        // Runs after whichever screen was started on every path.
        EventTracker.COMPANION.incrementFinish(this.taskId);
    }
}
