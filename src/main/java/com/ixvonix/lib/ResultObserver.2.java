package com.ixvonix.lib;

/**
 * Passes the reload result to the callback, which may be null; a null callback drops both result
 * and error. onSubscribe hands the disposable to the task so the next reload or restart can cancel
 * this one.
 */
public final class ResultObserver implements SingleObserver {
    public final ResultCallback<Boolean> callback;
    public final LocalPaintingTask task;

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        ResultCallback<Boolean> resultCallback = this.callback;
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
        ResultCallback<Boolean> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(Boolean.valueOf(booleanValue));
        }
    }

    public ResultObserver(ResultCallback<? super Boolean> resultCallback, LocalPaintingTask localPaintingTask) {
        this.callback = (ResultCallback<Boolean>) resultCallback;
        this.task = localPaintingTask;
    }
}
