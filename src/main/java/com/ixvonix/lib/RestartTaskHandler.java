package com.ixvonix.lib;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.model.PaintingTask;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm listener for restarting the task shown in the detail dialog. It keeps the dialog and the
 * fragment manager so the result callback can show follow-up dialogs.
 */
public final class RestartTaskHandler implements RestartConfirmDialog.RestartConfirmListener {
    public final TaskDetailDialogFragment fragment;
    public final FragmentManager fragmentManager;

    public RestartTaskHandler(TaskDetailDialogFragment taskDetailDialog, FragmentManager fragmentManager) {
        this.fragment = taskDetailDialog;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onRestart() {
        TaskDetailDialogFragment dialog = this.fragment;
        // With no task, nothing is restarted, but the click is still tracked below.
        PaintingTask task = (dialog.paintingTask);
        if (task != null) {
            FragmentManager fragmentManager = this.fragmentManager;
            PaintingTaskViewModel paintingTaskViewModel = dialog.model;
            if (paintingTaskViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            String id = task.getId();
            RestartTaskCallback listener2 = new RestartTaskCallback(dialog, task, fragmentManager);
            Intrinsics.checkNotNullParameter(id, "taskId");
            PaintingTaskManager2.Companion companion = PaintingTaskManager2.Companion;
            RestartRequest request = new RestartRequest(paintingTaskViewModel, listener2);
            Objects.requireNonNull(companion);
            Intrinsics.checkNotNullParameter(id, "taskId");
            String tag = PaintingTaskManager2.TAG;
            Intrinsics.stringPlus("restartTask: ", id);
            TaskIdSet restartingTaskIds = PaintingTaskManager2.restartingTaskIds;
            // Skip tasks that are already being restarted
            if (!restartingTaskIds.contains(id)) {
                PaintingTaskWorker worker = PaintingTaskManager2.taskWorkers.get(id);
                if (worker != null) {
                    // The id is marked before enqueuing, so a second confirm during the restart is
                    // skipped. With no worker registered for the id, nothing is queued and the
                    // result callback is never handed out.
                    restartingTaskIds.add(id);
                    worker.enqueue(new RestartTaskAction(request, true, worker, id));
                }
            }
        }
        // This tracking event is sent whether or not a restart was queued.
        EventTracker.Companion tracker = EventTracker.COMPANION;
        StringBuilder builder = GeneratedOutlineSupport.G("MyWorks");
        GeneratedOutlineSupport.X("button", "restart", tracker, GeneratedOutlineSupport.p(this.fragment, builder, "_onClick"));
    }

    @Override
    public void onCancel() {
    }

}
