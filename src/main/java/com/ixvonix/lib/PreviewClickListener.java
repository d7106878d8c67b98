/*
 * Toggles the finished-task preview on each click. If it is playing, the click stops it and posts
 * a FinishPathRunnable2 carrying this task's finished image path. Otherwise it prepares the
 * player, rewinds the frame index to 0 and starts the animation for the activity's painting task.
 * The captured activity and task id must be non-null, or the click throws.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import com.norsalix.art.activity.TaskFinishedActivity;
import com.norsalix.art.model.PaintingTask;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewClickListener implements View.OnClickListener {
    public final TaskFinishedActivity activity;
    public final String taskId;

    public PreviewClickListener(TaskFinishedActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public final void onClick(View view) {
        final TaskFinishedActivity activity = this.activity;
        final String taskId = this.taskId;
        TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(taskId, "$taskId");
        if (activity.isPreviewPlaying()) {
            activity.stopPreviewAnimation();
            String finishedImagePath = PaintingTask.Companion.getFinishedImagePath(activity, taskId);
            ImageView imageView = activity.ivPreviewAnimation;
            if (imageView != null) {
                // View.post queues the runnable on the UI thread, so it runs after the current
                // click handling. If no ImageView is set, nothing is posted and only the stop
                // takes effect.
                imageView.post(new FinishPathRunnable2(activity, finishedImagePath));
            }
        } else {
            PaintingPlayer paintingCallback = activity.getPreviewPlayer();
            if (paintingCallback != null) {
                paintingCallback.prepare(activity);
            }
            // When there is no preview player, preparation is skipped, but the index is still
            // reset and the animation still started.
            activity.setPreviewFrameIndex(0);
            activity.startPreviewAnimation(activity.getPaintingTask());
        }
    }
}
