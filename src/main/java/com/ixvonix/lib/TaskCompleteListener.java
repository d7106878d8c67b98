package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * On subscribe, applies the highlight pattern through the activity's renderer, then completes the
 * emitter.
 */
public final class TaskCompleteListener implements EmitterAction {
    public final PaintingTaskActivity activity;

    public TaskCompleteListener(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override
    public final void subscribe(ResourceHandle resourceHandle) {
        PaintingTaskActivity paintingTaskActivity = this.activity;
        PaintingTaskActivity nullInstance = PaintingTaskActivity.NULL_INSTANCE;
        Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
        Intrinsics.checkNotNullParameter(resourceHandle, "it");
        PaintingRenderer paintingRenderer = paintingTaskActivity.interstitialLoader;
        // With no renderer the emitter still completes. resourceHandle must be a SourceEmitter or
        // the cast fails.
        if (paintingRenderer != null) {
            paintingRenderer.applyHighlightPattern(paintingTaskActivity);
        }
        ((EmitterSource.SourceEmitter) resourceHandle).onComplete();
    }
}
