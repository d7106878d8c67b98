package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTask;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Takes the prepared replay painter on the main thread: the recommend finished screen keeps it and
 * the replay starts (the painter is released instead if the screen has gone meanwhile).
 */
public final class PainterObserver implements Observer<PaintingCallback> {
    public final TaskFinishedWithRecommendListActivity activity;
    public final PaintingCallback painter;
    public final PaintingTask task;

    public PainterObserver(TaskFinishedWithRecommendListActivity activity, PaintingCallback painter, PaintingTask task) {
        this.activity = activity;
        this.painter = painter;
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(PaintingCallback prepared) {
        if (activity.isFinishing() || activity.isDestroyed() || activity.painter != null) {
            prepared.release();
            return;
        }
        activity.painter = prepared;
        activity.currentIndex = 0;
        activity.startPreviewAnimation(task);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
