/*
 * Relays the Boolean result of LocalPaintingTask's reload and restart jobs to a ResultCallback4
 * and stores each new subscription in the task's loadDisposable so the next job can dispose it.
 */
package com.ixvonix.lib;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class StateObserver implements SingleObserver<Object> {
    public final ResultCallback4<Boolean> callback;
    public final LocalPaintingTask task;

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        ResultCallback4<Boolean> resultCallback = this.callback;
        // The callback may be null, in which case errors and results are dropped.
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
        ResultCallback4<Boolean> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(Boolean.valueOf(booleanValue));
        }
    }

    public StateObserver(ResultCallback4<? super Boolean> resultCallback, LocalPaintingTask localPaintingTask) {
        // Unchecked cast; the callback is only ever handed Boolean values.
        this.callback = (ResultCallback4<Boolean>) resultCallback;
        this.task = localPaintingTask;
    }
}
