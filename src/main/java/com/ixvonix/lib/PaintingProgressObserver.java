/*
 * On each emission, sets the painting activity's ProgressTracker to the new value, then calls
 * scheduleIdleHint, so the hint is scheduled again after every progress update.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class PaintingProgressObserver
    implements
    Observer {

    public final PaintingTaskActivity activity;

    public PaintingProgressObserver(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        PaintingTaskActivity this$0 = this.activity;
        Integer num = (Integer) obj;
        PaintingTaskActivity paintingTaskActivity = PaintingTaskActivity.NULL_INSTANCE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProgressTracker nessManager = this$0.loadingManager;
        // A null emission fails this check and throws before the tracker is touched.
        Intrinsics.checkNotNullExpressionValue(num, "it");
        nessManager.setProgress(num);
        this$0.scheduleIdleHint();
    }
}
