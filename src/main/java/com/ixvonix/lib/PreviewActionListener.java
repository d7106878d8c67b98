package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Answer of the Library's push preview (PushPreviewDialog, opened for a link's theme key): "colour
 * now" opens that picture's painting screen with from "push"; closing leaves the list as it is.
 */
public final class PreviewActionListener implements PushPreviewDialog.Listener {
    public final TaskListContainerFragment fragment;
    public final String taskId;

    public PreviewActionListener(TaskListContainerFragment fragment, String taskId) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onConfirm() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            PaintingTaskActivity.start(activity, taskId, "push");
        }
    }

    @Override
    public void onCancel() {
    }
}
