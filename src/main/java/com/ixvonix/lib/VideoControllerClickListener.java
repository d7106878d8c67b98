/*
 * Toggles a task's preview in TaskDetailDialogFragment on click: while previewing it resets the
 * preview and posts a LoadPreviewBitmapTask for the task's finished image path to the preview
 * view; otherwise it prepares the player and shows the preview again from index 0.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import com.norsalix.art.model.PaintingTask;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class VideoControllerClickListener implements View.OnClickListener {
    public final FragmentActivity parentActivity;
    public final String taskId;
    public final TaskDetailDialogFragment fragment;

    public VideoControllerClickListener(TaskDetailDialogFragment taskDetailDialogFragment, FragmentActivity hostActivity, String str) {
        fragment = taskDetailDialogFragment;
        parentActivity = hostActivity;
        taskId = str;
    }

    @Override
    public final void onClick(View view) {
        TaskDetailDialogFragment fragment = this.fragment;
        FragmentActivity parentActivity = this.parentActivity;
        String id = taskId;
        TaskDetailDialogFragment.Companion companion = TaskDetailDialogFragment.Companion;
        // Only the fragment and activity are null-checked; taskId goes to getFinishedImagePath as
        // given.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
        if (fragment.isPreviewing()) {
            fragment.resetPreview();
            String imagePath = PaintingTask.Companion.getFinishedImagePath(parentActivity, id);
            ImageView imageView = fragment.ivPreviewAnimation;
            if (imageView != null) {
                // post queues the task on the view's message queue, so it runs after this handler
                // returns; with no preview view nothing is queued.
                imageView.post(new LoadPreviewBitmapTask(fragment, imagePath));
            }
        } else {
            PaintingPlayer paintingCallback = fragment.getHolder();
            if (paintingCallback != null) {
                paintingCallback.prepare(parentActivity);
            }
            // Reset before showPreview so the preview begins at index 0.
            fragment.setCurrentIndex(0);
            fragment.showPreview(fragment.getTask());
        }
    }
}
