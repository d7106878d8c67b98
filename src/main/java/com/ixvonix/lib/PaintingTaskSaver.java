/*
 * ViewModel that saves a painting task's state. saveTask keeps only the floating pieces and looks
 * up the task's cached resources in AppContainer.taskResources. A missing entry reports false at
 * once and records an exception with Crashlytics. Otherwise it marks the id pending, and if the
 * cache has a task id it cancels any unfinished load and empties the renderer's bitmap cache. It
 * then runs ExecuteStateSaver on the IO scheduler, and SaveTaskObserver receives the result on the
 * main thread.
 */
package com.ixvonix.lib;


import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.PaintingTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PaintingTaskSaver extends PaintingTaskViewModel {
    public PaintingTaskSaver(Application appContext, String taskId) {
        super(appContext, taskId);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(taskId, "id");
    }

    public final void saveTask(PaintingTask paintingTask, JigsawPieceRenderer jigsawPieceRender, 
            List<BillingRotator> jigsawElementViewList, boolean releaseByComplete,
            final AppContainer.DeleteResultListener callback) {
        Intrinsics.checkNotNullParameter(paintingTask, "paintingTask");
        Intrinsics.checkNotNullParameter(jigsawElementViewList, "jigsawElementViewList");
        
        // Only FLOATING pieces are kept; an empty input simply gives an empty list, which is still
        // passed on.
        List<BillingRotator> floatingElementViewList = new ArrayList();
        for (BillingRotator it : jigsawElementViewList) {
            if (it.getStatus() == ElementState.FLOATING) {
                floatingElementViewList.add(it);
            }
        }
        
        // Wraps the caller's callback so that logCacheEvents runs on each result; callback may be
        // null, and then only the logging happens.
        AppContainer.DeleteResultListener deleteResultListener = new AppContainer.DeleteResultListener() {
            @Override
            public void onResult(boolean success) {
                PaintingTaskSaver.this.logCacheEvents();
                AppContainer.DeleteResultListener resultListener = callback;
                if (resultListener != null) {
                    resultListener.onResult(success);
                }
            }
        };
        
        Intrinsics.checkNotNullParameter(paintingTask, "task");
        Intrinsics.checkNotNullParameter(floatingElementViewList, "floatingElementViewList");
        String logMessage = "saveTask: " + paintingTask + ", releaseByComplete: " + releaseByComplete;
        Objects.requireNonNull(AppContainer.Statics);
        Object cached = AppContainer.taskResources.get(paintingTask.getId());
        TaskResourceCache taskResource;
        // An entry that is absent or not a TaskResourceCache counts as missing.
        if (cached instanceof TaskResourceCache) {
            taskResource = (TaskResourceCache) cached;
        } else {
            taskResource = null;
        }
        if (taskResource == null) {
            deleteResultListener.onResult(false);
            // The message reads the map again, so it shows whatever value, or null, is stored
            // under the id.
            FirebaseCrashlytics.getInstance()
                    .recordException(new RuntimeException(Intrinsics.stringPlus("Fail to save task, cacheTaskResource is ",
                    AppContainer.taskResources.get(paintingTask.getId()))));
        } else {
            // The id is added before either branch below, so it is recorded even when the task id
            // is empty.
            AppContainer.pendingDeletions.add(paintingTask.getId());
            SaveTaskCallback saveCallback = new SaveTaskCallback(paintingTask, releaseByComplete, taskResource,
                    jigsawPieceRender, deleteResultListener);
            Intrinsics.checkNotNullParameter(floatingElementViewList, "floatingElementViewList");
            // A null or empty task id skips the save work and reports FALSE straight through the
            // save callback.
            if (TextUtils.isEmpty(taskResource.taskId)) {
                saveCallback.onSuccess(Boolean.FALSE);
            } else {
                Disposable pendingJob = taskResource.loadDisposable;
                // An unfinished load is disposed so it stops delivering results during the save; a
                // finished or absent one is left as is.
                if (pendingJob != null && !pendingJob.isDisposed()) {
                    pendingJob.dispose();
                }
                if (jigsawPieceRender != null) {
                    // Release the renderer's cached piece bitmaps before saving
                    synchronized (jigsawPieceRender.bitmapCache) {
                        for (Map.Entry<String, Bitmap> entry : jigsawPieceRender.bitmapCache.entrySet()) {
                            // Recycled bitmaps can no longer be drawn, so the map is cleared
                            // inside the same lock to leave no recycled entry for other threads.
                            entry.getValue().recycle();
                        }
                        jigsawPieceRender.bitmapCache.clear();
                    }
                }
                // The cast requires the cached resource to be a LocalPaintingTask; any other
                // TaskResourceCache type throws ClassCastException here.
                ExecuteStateSaver saveCallable = new ExecuteStateSaver((LocalPaintingTask) taskResource, floatingElementViewList, jigsawPieceRender);
                Single.create(saveCallable).subscribeOn(SchedulerHolder.ioScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SaveTaskObserver(saveCallback, taskResource));
            }
        }
    }
}
