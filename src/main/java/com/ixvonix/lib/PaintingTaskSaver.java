package com.ixvonix.lib;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.PaintingTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Saves a painting task from its cached resources and reports the outcome through an optional
 * callback.
 */
public final class PaintingTaskSaver extends PaintingTaskViewModel {
    public PaintingTaskSaver(Application appContext, String taskId) {
        super(appContext, taskId);
        Intrinsics.e(appContext, "appContext");
        Intrinsics.e(taskId, "id");
    }

    public final void saveTask(PaintingTask paintingTask, JigsawPieceRenderer jigsawPieceRender, 
            List<JigsawElementView> jigsawElementViewList, boolean releaseByComplete,
            final PaintingTaskManager2.DeleteResultListener callback) {
        Intrinsics.e(paintingTask, "paintingTask");
        Intrinsics.e(jigsawElementViewList, "jigsawElementViewList");
        
        // Only pieces still FLOATING are handed to the saver. Placed pieces are left out.
        List<JigsawElementView> floatingElementViewList = new ArrayList();
        for (JigsawElementView it : jigsawElementViewList) {
            if (it.getStatus() == ElementState.FLOATING) {
                floatingElementViewList.add(it);
            }
        }
        
        // Wraps the caller's callback so cache events are logged on every outcome, failure
        // included. A null callback is skipped.
        PaintingTaskManager2.DeleteResultListener deleteResultListener = new PaintingTaskManager2.DeleteResultListener() {
            @Override
            public void onResult(boolean success) {
                PaintingTaskSaver.this.logCacheEvents();
                PaintingTaskManager2.DeleteResultListener resultListener = callback;
                if (resultListener != null) {
                    resultListener.onResult(success);
                }
            }
        };
        
        Intrinsics.e(paintingTask, "task");
        Intrinsics.e(floatingElementViewList, "floatingElementViewList");
        String logMessage = "saveTask: " + paintingTask + ", releaseByComplete: " + releaseByComplete;
        Objects.requireNonNull(PaintingTaskManager2.COMPANION);
        Object cached = PaintingTaskManager2.taskResourceCache.get(paintingTask.getId());
        CachedTaskResource taskResource;
        if (cached instanceof CachedTaskResource) {
            taskResource = (CachedTaskResource) cached;
        } else {
            taskResource = null;
        }
        // With no cached resource for this id, failure is reported at once and recorded to
        // Crashlytics. The task is never marked as saving.
        if (taskResource == null) {
            deleteResultListener.onResult(false);
            FirebaseCrashlytics.getInstance()
                    .recordException(new RuntimeException(Intrinsics.j("Fail to save task, cacheTaskResource is ",
                    PaintingTaskManager2.taskResourceCache.get(paintingTask.getId()))));
        } else {
            // The task is marked as saving before either branch below runs, including the one with
            // an empty path.
            PaintingTaskManager2.savingTasks.markSaving(paintingTask.getId());
            SaveTaskCallback saveCallback = new SaveTaskCallback(paintingTask, releaseByComplete, taskResource,
                    jigsawPieceRender, deleteResultListener);
            Intrinsics.e(floatingElementViewList, "floatingElementViewList");
            // A null or empty file path skips writing entirely and reports FALSE through
            // saveCallback.
            if (TextUtils.isEmpty(taskResource.filePath)) {
                saveCallback.onSaved(Boolean.FALSE);
            } else {
                CancellableJob pendingJob = taskResource.pendingJob;
                // An earlier job that is not yet cancelled is cancelled before the new save
                // starts.
                if (pendingJob != null && !pendingJob.isCancelled()) {
                    pendingJob.cancel();
                }
                if (jigsawPieceRender != null) {
                    // Release the renderer's cached piece bitmaps before saving
                    synchronized (jigsawPieceRender.bitmapCache) {
                        for (Map.Entry<String, Bitmap> entry : jigsawPieceRender.bitmapCache.entrySet()) {
                            entry.getValue().recycle();
                        }
                        jigsawPieceRender.bitmapCache.clear();
                    }
                }
                SaveTaskCallable saveCallable = new SaveTaskCallable(taskResource, floatingElementViewList, jigsawPieceRender);
                // The save itself runs on the io scheduler. Its outcome is observed on the main
                // thread by an observer given saveCallback and the resource.
                new CallableSingle<>(saveCallable).subscribeOn(WorkerSchedulers.io)
                        .observeOn(MainSchedulers.mainThread())
                        .subscribe(new SaveTaskObserver(saveCallback, taskResource));
            }
        }
    }
}
