/*
 * Callback given to the orientation-choice dialog. When the user picks an orientation, it records
 * the choice on the task brief and starts either the landscape or the portrait jigsaw activity for
 * the task id, passing the id as "extra_id" and "push" as "from". The activity is launched through
 * the fragment, so the fragment must still be attached when the choice arrives.
 */
package com.ixvonix.lib;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norsalix.art.activity.JigsawLandscapeTaskActivity;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import androidx.fragment.app.FragmentActivity;

public final class JigsawOrientationListener implements TemplateChooserDialog.TemplateChooserListener {
    public final PaintingTaskBrief task;
    public final TaskListContainerFragment fragment;
    public final FragmentActivity activity;
    public final String taskId;

    public JigsawOrientationListener(PaintingTaskBrief task, TaskListContainerFragment fragment, FragmentActivity activity, String taskId) {
        this.task = task;
        this.fragment = fragment;
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onOrientationChosen(boolean landscape) {
        task.setJigsawIsLandscape(landscape);
        Fragment fragment = this.fragment;
        FragmentActivity context = activity;
        String id = taskId;
        // Read back from the task after it is set, so the activity chosen always matches what the
        // task now stores.
        boolean jigsawIsLandscape = task.getJigsawIsLandscape();
        JigsawTaskActivity jigsawTaskActivity = JigsawTaskActivity.Companion;
        Intent intent;
        if (jigsawIsLandscape) {
            intent = CommonUtils.newIntentWithExtra(context, JigsawLandscapeTaskActivity.class, "extra_id", id);
            intent.putExtra("from", "push");
        } else {
            intent = CommonUtils.newIntentWithExtra(context, JigsawTaskActivity.class, "extra_id", id);
            intent.putExtra("from", "push");
        }
        fragment.startActivity(intent);
    }

    @Override
    public void onTemplateSelected(PaintingTaskBrief task, boolean landscape) {
    }
}
