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
        PaintingTask task = dialog.getTask();
        if (task != null) {
            FragmentManager fragmentManager = this.fragmentManager;
            String id = task.getId();
            final RestartTaskCallback listener2 = new RestartTaskCallback(dialog, task, fragmentManager);
            Intrinsics.checkNotNullParameter(id, "taskId");
            // The restart runs on the task's cached resource (the one the painting screen loads
            // from); it clears the saved progress and reports whether a fresh state was stored.
            // With no cached resource for the id, nothing is restarted and no result comes back.
            TaskResourceCache resource = AppContainer.taskResources.get(id);
            if (resource != null) {
                resource.restartTask(new ResultCallback4<Boolean>() {
                    @Override
                    public void onSuccess(Boolean restarted) {
                        listener2.onResult(restarted != null && restarted);
                    }

                    @Override
                    public void onError(Throwable th) {
                        listener2.onResult(false);
                    }
                });
            }
        }
        // This tracking event is sent whether or not a restart was queued.
        EventTracker.Companion tracker = EventTracker.COMPANION;
        StringBuilder builder = Analytics2.nameBuilder("MyWorks");
        Analytics2.logEvent("button", "restart", tracker, Analytics2.finishName(this.fragment, builder, "_onClick"));
    }

    @Override
    public void onCancel() {
    }

}
