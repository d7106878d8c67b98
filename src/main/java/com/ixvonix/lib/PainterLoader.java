package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Prepares the recommend finished screen's replay painter off the main thread (its blank canvas
 * at the replay's width) and hands it on; a failure is reported and the painter released.
 */
public final class PainterLoader implements ObservableOnSubscribe<PaintingCallback> {
    public final PaintingCallback painter;
    public final TaskFinishedWithRecommendListActivity activity;

    public PainterLoader(PaintingCallback painter, TaskFinishedWithRecommendListActivity activity) {
        this.painter = painter;
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<PaintingCallback> emitter) {
        try {
            painter.prepare(activity);
        } catch (Exception e) {
            painter.release();
            emitter.tryOnError(e);
            return;
        }
        emitter.onNext(painter);
        emitter.onComplete();
    }
}
