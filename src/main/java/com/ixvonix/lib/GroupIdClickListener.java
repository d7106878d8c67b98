package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;

/**
 * A tap on a colour swatch: that colour group becomes the one painted, as a long press on the
 * picture does.
 */
public final class GroupIdClickListener implements SwatchAdapter.OnItemSelectedListener {
    public final PaintingTaskActivity activity;

    public GroupIdClickListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int groupId) {
        PaintingTask task = activity.paintingTask;
        if (task == null || activity.isLoading() || task.getActivatedGroup() == groupId) {
            return;
        }
        task.setActivatedGroup(groupId);
        activity.taskView.invalidate();
        activity.updateActivatedGroup();
    }
}
