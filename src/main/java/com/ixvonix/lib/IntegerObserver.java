/*
 * Observes the hint reward count from LiveData and copies each non-null value into the painting
 * activity. The display is refreshed only while no reward is marked as granted.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class IntegerObserver implements Observer {
    public final PaintingTaskActivity activity;

    public IntegerObserver(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override
    public final void onChanged(Object value) {
        PaintingTaskActivity this$0 = this.activity;
        Integer num = (Integer) value;
        PaintingTaskActivity paintingTaskActivity = PaintingTaskActivity.NULL_INSTANCE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Null values are ignored, so the last count is kept.
        if (num != null) {
            num.intValue();
            Intrinsics.checkNotNullExpressionValue(num, "it");
            this$0.hintRewardCount = num;
            // While rewardGranted is set the new count is stored but not shown.
            if (!this$0.rewardGranted) {
                this$0.updateHintRewardCount();
            }
        }
    }
}
