/*
 * Completable observer tied to a painting task activity. On subscribe it hands the disposable to
 * the activity, and on completion it redraws the activity's task view. Errors pass the null check
 * and are then dropped.
 */
package com.ixvonix.lib;

import android.view.View;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class PaintingTaskObserver3 implements CompletableObserver {
    public final PaintingTaskActivity activity;

    public PaintingTaskObserver3(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override 
    public void onComplete() {

        View taskView = this.activity.taskView;
        
        if (taskView != null) {
            taskView.invalidate();
            return;
        }
        // Reached only when taskView was never assigned; this call throws, so the throw after it
        // never runs.
        Intrinsics.throwUninitializedPropertyAccessException("taskView");
        throw null;
    }

    @Override 
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
        // Overwrites whatever disposable the activity held before.
        this.activity.disposable = disposable;
    }

    @Override 
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "e");
    }
}
