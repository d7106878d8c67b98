package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Redraws the activity's task view when the observed work completes; errors cause no UI change.
 */
public final class PaintingTaskObserver3 implements CompletionListener {
    public final PaintingTaskActivity activity;

    public PaintingTaskObserver3(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override 
    public void onComplete() {

        View taskView = this.activity.taskView;
        
        // The view must be bound before completion, otherwise this method throws.
        if (taskView != null) {
            taskView.invalidate();
            return;
        }
        yl3.l("taskView");
        throw null;
    }

    @Override 
    public void onSubscribe(Disposable2 disposable) {
        yl3.e(disposable, "d");
        // Each subscribe replaces the subscription the activity held.
        this.activity.subscription = disposable;
    }

    @Override 
    public void onError(Throwable error) {
        yl3.e(error, "e");
    }
}
