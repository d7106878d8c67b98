/*
 * Completable source that applies the activity's painting renderer highlight pattern to the
 * activity and then completes the emitter.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

import io.reactivex.CompletableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class TaskCompleteListener implements EmitterAction {
    public final PaintingTaskActivity activity;

    public TaskCompleteListener(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override
    public final void subscribe(CompletableEmitter resourceHandle) {
        PaintingTaskActivity paintingTaskActivity = this.activity;
        PaintingTaskActivity nullInstance = PaintingTaskActivity.NULL_INSTANCE;
        Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
        Intrinsics.checkNotNullParameter(resourceHandle, "it");
        // The renderer is read at subscription time, so whatever renderer the activity holds at
        // that moment is used.
        PaintingRenderer paintingRenderer = paintingTaskActivity.paintingRenderer;
        // With no renderer the emitter still completes.
        if (paintingRenderer != null) {
            paintingRenderer.applyHighlightPattern(paintingTaskActivity);
        }
        // Completion is signalled after the highlight call returns; an exception from that call
        // skips onComplete.
        resourceHandle.onComplete();
    }
}
