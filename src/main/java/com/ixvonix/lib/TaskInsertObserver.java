package com.ixvonix.lib;

import android.util.Log;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Hears the end of an InsertTaskAction on the main thread: once the row is stored, the local
 * upload list reloads so that it shows the new task; a failed insert is only logged.
 */
public final class TaskInsertObserver implements CompletableObserver {
    public static final String TAG = "TaskInsertObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        AppContainer.Statics.refreshLocalUgcUploadResources();
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "task not stored", e);
    }
}
