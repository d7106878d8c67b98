package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * "Color next" on the module event guide: opens the group's next picture (the template chooser,
 * then the jigsaw, from the module detail as the event's pictures are); the guide closes once the
 * picture opens, or at once when there is none.
 */
public final class ColorNextClickListener implements View.OnClickListener {
    public final ModuleEventColorNextActivity activity;

    public ColorNextClickListener(ModuleEventColorNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String nextTaskId = activity.getIntent().getStringExtra("extra_next_task_id");
        if (nextTaskId == null) {
            activity.finish();
            return;
        }
        ChooseTemplateDialog chooser = PaintingTaskActivity.start(activity, nextTaskId, "module_detail");
        TemplateChooserDialog.TemplateChooserListener open = chooser.listener;
        chooser.listener = isLandscape -> {
            open.onOrientationChosen(isLandscape);
            activity.finish();
        };
    }
}
