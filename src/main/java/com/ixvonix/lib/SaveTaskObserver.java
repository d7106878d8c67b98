package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTask;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the reload result to the callback, which may be null; a null callback drops both result
 * and error. onSubscribe hands the disposable to the task so the next reload or restart can cancel
 * this one.
 * The painting save (three arguments) first puts back the state the task had before the save,
 * which showed LOADING meanwhile.
 */
public final class SaveTaskObserver implements SingleObserver<Object> {
    public final ResultCallback4<Boolean> callback;
    public final TaskResourceCache task;
    public boolean restoresState;
    public Resource<PaintingTask> previous;

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        if (this.restoresState) {
            this.task.resourceState.setValue(this.previous);
        }
        ResultCallback4<Boolean> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onError(th);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
        this.task.loadDisposable = disposable;
    }

    @Override
    public void onSuccess(Object obj) {
        boolean booleanValue = (Boolean) obj;
        if (this.restoresState) {
            this.task.resourceState.setValue(this.previous);
        }
        ResultCallback4<Boolean> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(Boolean.valueOf(booleanValue));
        }
    }

    public SaveTaskObserver(ResultCallback4<? super Boolean> resultCallback, TaskResourceCache localPaintingTask) {
        this.callback = (ResultCallback4<Boolean>) resultCallback;
        this.task = localPaintingTask;
    }

    public SaveTaskObserver(TaskResourceCache loader, Resource<PaintingTask> previous, ResultCallback4<? super Boolean> resultCallback) {
        this(resultCallback, loader);
        this.restoresState = true;
        this.previous = previous;
    }
}
