/*
 * Template-chooser listener that opens the jigsaw screen for a task once the user picks an
 * orientation. The chosen orientation is first stored on the brief, then read back to choose
 * between the landscape and portrait jigsaw activities. The launched intent carries the task id
 * under "extra_id" and the source "my_works_continue".
 */
package com.ixvonix.lib;

import android.content.Intent;

import com.norsalix.art.activity.JigsawLandscapeTaskActivity;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class ContinueTaskCallback implements TemplateChooserDialog.TemplateChooserListener {
    public final PaintingTaskBrief brief;
    public final FragmentActivity context;
    public final PaintingTask task;

    public ContinueTaskCallback(PaintingTaskBrief paintingTaskBrief, FragmentActivity hostActivity, PaintingTask paintingTask) {
        this.brief = paintingTaskBrief;
        this.context = hostActivity;
        this.task = paintingTask;
    }

    @Override
    public void onCollectChanged(PaintingTaskBrief task, boolean collected) {
        // Collect toggles are ignored here; only the null check on task runs.
        Intrinsics.checkNotNullParameter(task, "task");
    }

    @Override
    public void onOrientationChosen(boolean isLandscape) {
        // Stored on the brief before being read back below, so the brief keeps the user's choice.
        this.brief.setJigsawIsLandscape(isLandscape);
        FragmentActivity host = this.context;
        String id = this.task.getId();
        boolean jigsawIsLandscape = this.brief.getJigsawIsLandscape();
        Intrinsics.checkNotNullParameter(host, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter("my_works_continue", "from");
        Intrinsics.checkNotNullParameter(host, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter("my_works_continue", "from");
        Intent intent;
        // true opens JigsawLandscapeTaskActivity and false opens JigsawTaskActivity; both intents
        // get the same id and source extras.
        if (jigsawIsLandscape) {
            intent = Analytics2.createIntent(host, JigsawLandscapeTaskActivity.class, "extra_id", id);
            intent.putExtra("from", "my_works_continue");
        } else {
            intent = Analytics2.createIntent(host, JigsawTaskActivity.class, "extra_id", id);
            intent.putExtra("from", "my_works_continue");
        }
        this.context.startActivity(intent);
    }

}
