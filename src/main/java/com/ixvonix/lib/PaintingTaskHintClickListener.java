/*
 * Click handler on the painting screen that opens the hint reward screen and waits for its result.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class PaintingTaskHintClickListener implements View.OnClickListener {
    public final PaintingTaskActivity activity;

    public PaintingTaskHintClickListener(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity2 = activity;
        PaintingTaskActivity paintingTaskActivity = PaintingTaskActivity.NULL_INSTANCE;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // The event is logged before the launch, so every tap is counted even if starting the
        // activity throws.
        EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "PaintingTaskActivity_HintStore_onClick", null, 2);
        // Request code 101 identifies this launch when the result returns to the activity's
        // onActivityResult.
        activity2.startActivityForResult(HintRewardBaseActivity.createHalloweenIntent(activity2, true), 101);
    }
}
