/*
 * Toggles the finished painting's preview on click. While the preview animation runs, a click
 * stops it and posts a FinishPathRunnable with the finished image path for taskId to the preview
 * image. Otherwise it calls the painter's onFinished, sets currentIndex to 0 and starts the
 * preview animation again on the activity's paintingTask.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTask;

public final class FinishedTaskClickListener implements View.OnClickListener {
    public final TaskFinishedWithRecommendListActivity activity;
    public final String taskId;

    @Override
    public final void onClick(View view) {
        TaskFinishedWithRecommendListActivity activity = this.activity;
        String taskId = this.taskId;
        String str = TaskFinishedWithRecommendListActivity.TAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(taskId, "$taskId");
        if (activity.isAnimatingPreview) {
            activity.stopPreviewAnimation();
            String finishedImagePath = PaintingTask.Companion.getFinishedImagePath(activity, taskId);
            ImageView imageView = activity.previewAnimationImage;
            if (imageView != null) {
                // Posting runs the runnable later on the view's thread. Nothing is posted when the
                // preview image is null.
                imageView.post(new FinishPathRunnable(activity, finishedImagePath));
            }
        } else {
            PaintingCallback painter = activity.painter;
            if (painter != null) {
                painter.onFinished(activity);
            }
            // The index is cleared before the restart, so a value left by the previous run is not
            // reused.
            activity.currentIndex = 0;
            activity.startPreviewAnimation(activity.paintingTask);
        }
    }

    public FinishedTaskClickListener(TaskFinishedWithRecommendListActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
}
