/*
 * Observes a Boolean LiveData on the painting task screen and stores each non-null value as the
 * flag for hiding the hint reward count.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class PaintingStateObserver implements Observer {
    public final PaintingTaskActivity activity;

    public PaintingStateObserver(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        PaintingTaskActivity paintingTaskActivity = this.activity;
        Boolean bool = (Boolean) obj;
        PaintingTaskActivity paintingTaskActivity2 = PaintingTaskActivity.NULL_INSTANCE;
        Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
        // Null emissions are ignored, and the previous flag is kept.
        if (bool != null) {
            paintingTaskActivity.hideHintRewardCount = bool;
            // The count display is refreshed only while no reward has been granted. Once
            // rewardGranted is set, the stored flag takes effect only at a later refresh.
            if (!paintingTaskActivity.rewardGranted) {
                paintingTaskActivity.updateHintRewardCount();
            }
        }
    }
}
