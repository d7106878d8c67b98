package com.ixvonix.lib;

import android.graphics.PointF;
import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.view.PaintingTaskView;

/**
 * Follows the painting canvas' zoom: the reset-scale button shows while the picture is zoomed in
 * beyond its minimum scale and hides once it is back at the whole picture.
 */
public final class TaskStateChangedListener implements PaintingTaskView.StateChangedListener {
    public final PaintingTaskActivity activity;

    public TaskStateChangedListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScaleChanged(float newScale, int origin) {
        PaintingTaskView taskView = this.activity.taskView;
        this.activity.ivResetScale.setVisibility(newScale > taskView.getMinScale() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCenterChanged(PointF newCenter, int origin) {
        onScaleChanged(this.activity.taskView.getScale(), origin);
    }
}
