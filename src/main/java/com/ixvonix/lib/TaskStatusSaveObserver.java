package com.ixvonix.lib;

import android.util.Log;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Hears the end of a SaveTaskStatusCallable; a failure is only logged.
 */
public final class TaskStatusSaveObserver implements SingleObserver<Long> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Long rowId) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ModuleChangeObserver", "saving the module's pictures failed", e);
    }
}
