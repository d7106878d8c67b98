package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * The reset-scale button of the painting screen: brings the canvas back to the whole picture
 * (its minimum scale, centred) and hides the button again.
 */
public final class ResetScaleClickListener implements View.OnClickListener {
    public final PaintingTaskActivity activity;

    public ResetScaleClickListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.taskView.resetScaleAndCenter();
        this.activity.ivResetScale.setVisibility(View.GONE);
    }
}
