package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * "Color next" on the module event guide: opens the group's next picture on the painting screen
 * (from the module detail, as the event's pictures are) and closes the guide.
 */
public final class ColorNextClickListener implements View.OnClickListener {
    public final ModuleEventColorNextActivity activity;

    public ColorNextClickListener(ModuleEventColorNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String nextTaskId = activity.getIntent().getStringExtra("extra_next_task_id");
        if (nextTaskId != null) {
            PaintingTaskActivity.start(activity, nextTaskId, "module_detail");
        }
        activity.finish();
    }
}
