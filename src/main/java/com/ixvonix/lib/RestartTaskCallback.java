/*
 * Reacts to the boolean result of restarting a task shown in the detail dialog. On success it
 * reopens the task from the dialog's activity. Non-jigsaw tasks go straight to the painting
 * screen. Jigsaw tasks either open the portrait jigsaw screen or, when a stored brief exists, show
 * a template chooser whose ContinueTaskCallback launches the puzzle. The dialog is then dismissed.
 * On failure a toast is shown and an error event is logged.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class RestartTaskCallback implements AppContainer.DeleteResultListener {
    public final TaskDetailDialogFragment fragment;
    public final PaintingTask task;
    public final FragmentManager fragmentManager;

    public RestartTaskCallback(TaskDetailDialogFragment taskDetailDialog, PaintingTask task2, FragmentManager fragmentManager2) {
        this.fragment = taskDetailDialog;
        this.task = task2;
        this.fragmentManager = fragmentManager2;
    }

    @Override
    public void onResult(boolean success) {
        FragmentActivity context = this.fragment.getActivity();
        // Without an attached activity there is nothing to start screens or show a toast from, so
        // the result is dropped.
        if (context == null) {
            return;
        }
        if (success) {
            // A brief is looked up only for jigsaw tasks; null means none was found for this id.
            PaintingTaskBrief brief = this.task.isJigsaw() ? AppContainer.Statics.findTaskBrief(this.task.getId()) : null;
            if (!this.task.isJigsaw()) {
                PaintingTaskActivity.start(context, this.task.getId(), "my_works_restart");
            } else if (brief == null) {
                String id = this.task.getId();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter("my_works_continue", "from");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter("my_works_continue", "from");
                Intent intent = new Intent(context, JigsawTaskActivity.class);
                intent.putExtra("extra_id", id);
                intent.putExtra("from", "my_works_continue");
                context.startActivity(intent);
            } else {
                Intrinsics.checkNotNullParameter(brief, "task");
                Intrinsics.checkNotNullParameter(brief, "task");
                ChooseTemplateDialog dialog = new ChooseTemplateDialog();
                // Made non-cancelable before being shown under the tag "choose_template"; its
                // arguments carry the brief's id as "key_id" and getPreview(false) as
                // "key_preview".
                dialog.setCancelable(false);
                Bundle bundle = new Bundle();
                bundle.putString("key_id", brief.getId());
                bundle.putString("key_preview", brief.getPreview(false));
                dialog.setArguments(bundle);
                dialog.listener = new ContinueTaskCallback(brief, context, this.task);
                dialog.show(this.fragmentManager, "choose_template");
            }
            // Runs after whichever launch path was taken; the state-loss-tolerant dismiss avoids
            // failing if the activity has already saved its state.
            this.fragment.dismissAllowingStateLoss();
        } else {
            ToastHelper.INSTANCE.makeText(context, R.string.toast_message_restart_task_fail, 0).show();
            Analytics2.logEvent("type", "Restart task failed", EventTracker.COMPANION, "ErrorMessage_onCreate");
        }
    }

}
