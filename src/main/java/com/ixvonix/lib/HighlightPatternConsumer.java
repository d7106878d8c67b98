package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Applies a changed highlight pattern to the painting screen's renderer and redraws the picture.
 * Before the renderer exists there is nothing to change; it reads the setting when it is made.
 */
public final class HighlightPatternConsumer implements SingleObserver<Integer> {
    public final PaintingTaskActivity activity;

    public HighlightPatternConsumer(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The read is short and not cancelled.
    }

    @Override
    public void onSuccess(Integer pattern) {
        PaintingRenderer renderer = activity.paintingRenderer;
        if (renderer == null || activity.isFinishing()) {
            return;
        }
        renderer.applyHighlightPattern(activity);
        if (activity.taskView != null) {
            activity.taskView.invalidate();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed read leaves the pattern the renderer already has.
    }
}
