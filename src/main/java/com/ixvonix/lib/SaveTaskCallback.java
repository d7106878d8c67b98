package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTask;

import java.util.Map;

/**
 * Handles the outcome of saving one task. It refreshes the loaders and resources that may show the
 * task, optionally releases its resources, reports to the listener and drops its pending-deletion
 * entry.
 */
public final class SaveTaskCallback implements TaskResultCallback {
        public final PaintingTask $task;
        public final boolean $releaseOnFinish;
        public final LocalPaintingTask $holder;
        public final JigsawPieceRenderer $callback;
        public final PaintingTaskManager2.DeleteResultListener $listener;

        public SaveTaskCallback(PaintingTask task, boolean releaseOnFinish, LocalPaintingTask holder, JigsawPieceRenderer callback, PaintingTaskManager2.DeleteResultListener listener) {
            this.$task = task;
            this.$releaseOnFinish = releaseOnFinish;
            this.$holder = holder;
            this.$callback = callback;
            this.$listener = listener;
        }

        @Override
        public void onSuccess(Object t) {
            // The result must be a Boolean; any other type throws ClassCastException, and null
            // throws NullPointerException on unboxing.
            boolean result = (Boolean) t;
            int logLevel = TaskLogger.level;
            Intrinsics.stringPlus("saveTask.onResult: ", result);
            for (Map.Entry<String, TaskListLoader> entry : PaintingTaskManager2.taskListLoaders.entrySet()) {
                TaskListLoader value = entry.getValue();
                // List and collection loaders refresh only when they contain this task. Module
                // loaders and event resources always refresh.
                if (value.containsTask(this.$task.getId())) {
                    value.refresh(false);
                }
            }
            for (Map.Entry<String, TaskCollectionLoader> entry : PaintingTaskManager2.collectionLoaders.entrySet()) {
                TaskCollectionLoader value = entry.getValue();
                if (value.containsTask(this.$task.getId())) {
                    value.refresh(false);
                }
            }
            for (Map.Entry<String, ModuleContentLoader> entry : PaintingTaskManager2.moduleContentLoaders.entrySet()) {
                entry.getValue().refresh(false);
            }
            for (Map.Entry<String, ModuleEventResource> entry : PaintingTaskManager2.moduleEventResources.entrySet()) {
                entry.getValue().fetchModuleEvent(true);
            }

            // Each shared resource below is refreshed only when isInitialized() reports it set up.
            PaintingTaskManager2.Companion companion = PaintingTaskManager2.Companion;
            if (PaintingTaskManager2.dailyListResource.isInitialized()) {
                companion.getDailyListResource().refresh();
            }
            if (PaintingTaskManager2.ugcListResource.isInitialized()) {
                companion.getUgcListResource().refresh();
            }
            if (PaintingTaskManager2.localCollectTaskListResource.isInitialized()) {
                companion.getLocalCollectTaskListResource().refresh();
            }
            if (PaintingTaskManager2.localUgcUploadTaskListResource.isInitialized()) {
                companion.getLocalUgcUploadTaskListResource().refresh();
            }
            if (PaintingTaskManager2.searchResource.isInitialized()) {
                FilterOwner.reloadDefault(companion.getSearchResource(), false, false, 3);
            }
            if (PaintingTaskManager2.localTaskResource.isInitialized()) {
                PagedTaskList.reloadDefault(companion.getLocalTaskListResource(), false, false, 3);
            }
            if (PaintingTaskManager2.localDoneTaskResource.isInitialized()) {
                PagedTaskList.reloadDefault(companion.getLocalDoneTaskListResource(), false, false, 3);
            }
            // Module content loaders refresh a second time, now with true, after the
            // refresh(false) pass above.
            for (Map.Entry<String, ModuleContentLoader> entry : PaintingTaskManager2.moduleContentLoaders.entrySet()) {
                entry.getValue().refresh(true);
            }
            if (PaintingTaskManager2.eventListResource.isInitialized()) {
                ModuleListRepository.reloadDefault(companion.getEventListResource(), false, 1);
            }
            // Release comes after all refreshes. The taskResources entry is dropped only when
            // TaskResourceLoader2 no longer holds the task id.
            if (this.$releaseOnFinish) {
                this.$holder.resource.release();
                TaskResourceLoader2 loader = TaskResourceLoader2.instance;
                if (!TaskResourceLoader2.containsTaskId(this.$task.getId())) {
                    PaintingTaskManager2.taskResources.remove(this.$task.getId());
                }
                JigsawPieceRenderer drawCallback = this.$callback;
                if (drawCallback != null) {
                    drawCallback.release();
                }
            }
            // On success the listener runs after the refreshes and the release; in onError it runs
            // first.
            PaintingTaskManager2.DeleteResultListener callbackListener = this.$listener;
            if (callbackListener != null) {
                callbackListener.onResult(result);
            }
            PaintingTaskManager2.pendingDeletions.remove(this.$task.getId());
        }

        @Override
        public void onError(Throwable th) {
            // Errors report false, skip every refresh, and still clear the pending deletion and
            // release resources.
            PaintingTaskManager2.DeleteResultListener callbackListener = this.$listener;
            if (callbackListener != null) {
                callbackListener.onResult(false);
            }
            PaintingTaskManager2.pendingDeletions.remove(this.$task.getId());
            if (this.$releaseOnFinish) {
                this.$holder.resource.release();
                TaskResourceLoader2 loader = TaskResourceLoader2.instance;
                if (!TaskResourceLoader2.containsTaskId(this.$task.getId())) {
                    PaintingTaskManager2.taskResources.remove(this.$task.getId());
                }
                JigsawPieceRenderer drawCallback = this.$callback;
                if (drawCallback != null) {
                    drawCallback.release();
                }
            }
        }
    }
