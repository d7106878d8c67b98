/*
 * Relays movement events for one jigsaw piece task to the jigsaw activity. Each step moves the
 * element using the task view's current scale and passes this callback along for further steps,
 * and the end of a move sends the element back.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.norsalix.art.activity.JigsawTaskActivity;

public final class JigsawLoadCallback implements BillingRotator.PositionListener {
    public final JigsawTaskActivity activity;
    public final BillingRotator task;

    public JigsawLoadCallback(JigsawTaskActivity activity, BillingRotator task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onMoveStep(boolean complete) {
        JigsawTaskActivity activity = this.activity;
        BillingRotator task = this.task;
        SubsamplingScaleImageView taskView = activity.taskView;
        if (taskView == null) {
            // Throws if taskView was never set, so no move happens.
            Intrinsics.throwUninitializedPropertyAccessException("taskView");
            throw null;
        }
        // Mask 32 sets bit 5, so the sixth argument, the last false, is replaced by its declared
        // default; passing this keeps later steps reported here.
        JigsawTaskActivity.moveElement$default(activity, task, taskView.getScale(), false, this, complete, false, 32, null);
    }

    @Override
    public void onMoveEnd() {
        String tag = JigsawTaskActivity.TAG;
        activity.moveElementBack(task, false);
    }
}
