/*
 * Handles the confirm and cancel buttons of the delete dialog for the task shown in a
 * TaskDetailDialogFragment. On confirm it checks the task's brief for UGC ownership and asks
 * AppContainer to delete the task, passing DeleteTaskCallback wrapped with the view model in a
 * ChainedBooleanCallback. DeleteTaskCallback closes the dialog on success, or shows a toast and
 * logs an error event on failure. A click event is logged whether or not the host holds a task.
 */
package com.ixvonix.lib;

import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class MyWorksDeleteAction implements DeleteDialogFragment.DialogListener {

    public static final class DeleteTaskCallback implements AppContainer.DeleteResultListener {

        public final TaskDetailDialogFragment host;
        public final FragmentActivity context;

        public DeleteTaskCallback(TaskDetailDialogFragment host, FragmentActivity context) {
            this.host = host;
            this.context = context;
        }

        @Override
        public void onResult(boolean ok) {
            // dismissAllowingStateLoss lets the dialog close even if the result arrives after its
            // state was saved.
            if (ok) {
                host.dismissAllowingStateLoss();
            } else {
                ToastHelper.INSTANCE.makeText(context, R.string.toast_message_delete_task_fail, Toast.LENGTH_SHORT).show();
                Analytics2.logEvent("type", "Delete task failed", EventTracker.COMPANION, "ErrorMessage_onCreate");
            }
        }
    }

    public final TaskDetailDialogFragment host;
    public final FragmentActivity context;

    public MyWorksDeleteAction(TaskDetailDialogFragment host, FragmentActivity context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        TaskDetailDialogFragment host = this.host;
        PaintingTask task = host.getTask();
        if (task != null) {
            FragmentActivity context = this.context;
            AppContainer.Statics container = AppContainer.Statics;
            PaintingTaskBrief find = container.findTaskBrief(task.getId());
            // Defaults to false when no brief is found, so the third delete argument !ugcOwn is
            // true for unknown tasks as well as for tasks the user does not own, and false only
            // for an owned UGC task.
            boolean ugcOwn = false;
            if (find != null) {
                ugcOwn = find.getUgcOwn();
            }
            PaintingTaskViewModel paintingTaskViewModel = host.taskViewModel;
            // taskViewModel must be set before confirm; otherwise
            // throwUninitializedPropertyAccessException throws, and the following throw is never
            // reached.
            if (paintingTaskViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taskViewModel");
                throw null;
            }
            String id = task.getId();
            DeleteTaskCallback callback = new DeleteTaskCallback(host, context);
            Intrinsics.checkNotNull(id, "taskId");

            container.deleteTask(id, true, !ugcOwn, new ChainedBooleanCallback(paintingTaskViewModel, callback));
        }
        EventTracker.Companion companion = EventTracker.COMPANION;
        StringBuilder builder = Analytics2.builder("MyWorks");
        TaskDetailDialogFragment host2 = host;
        Analytics2.logEvent("button", "delete", companion, Analytics2.buildEventName(host2, builder, "_onClick"));
    }

    @Override
    public void onCancel() {
    }
}
