/*
 * Handles the outcome of saving a painting task. On success it refreshes every cache and list
 * resource that may show the task, optionally releases the task's loaded resources and renderers,
 * and reports the Boolean result to the listener. Finally it clears the task id from
 * AppContainer.pendingDeletions. On error it reports false, clears the id and does the same
 * optional release. In both paths the listener runs while the id is still pending.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTask;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SaveTaskCallback implements ResultCallback4 {
        public final PaintingTask $task;
        public final boolean $releaseOnFinish;
        public final TaskResourceCache $holder;
        public final JigsawPieceRenderer $callback;
        public final AppContainer.DeleteResultListener $listener;
        /** The painting's renderer (PaintingTaskViewModel.saveTask), released like $callback. */
        public PaintingRenderer $renderer;

        /**
         * This constructor leaves $renderer null; the other passes null for $callback and then
         * sets $renderer, so that field can't be final.
         */
        public SaveTaskCallback(PaintingTask task, boolean releaseOnFinish, TaskResourceCache holder, JigsawPieceRenderer callback, AppContainer.DeleteResultListener listener) {
            this.$task = task;
            this.$releaseOnFinish = releaseOnFinish;
            this.$holder = holder;
            this.$callback = callback;
            this.$listener = listener;
        }

        public SaveTaskCallback(PaintingTask task, boolean releaseOnFinish, TaskResourceCache holder, PaintingRenderer renderer, AppContainer.DeleteResultListener listener) {
            this(task, releaseOnFinish, holder, (JigsawPieceRenderer) null, listener);
            this.$renderer = renderer;
        }

        @Override
        public void onSuccess(Object t) {
            // The success value is unboxed here and later passed unchanged to the listener.
            boolean result = (Boolean) t;
            Intrinsics.stringPlus("saveTask.onResult: ", result);
            // Only caches that contain this task's id are refreshed, here and in the repository
            // loop below.
            for (Map.Entry<String, TaskListCache> entry : AppContainer.taskListCaches.entrySet()) {
                TaskListCache value = entry.getValue();
                if (value.containsTask(this.$task.getId())) {
                    value.refresh(false);
                }
            }
            for (Map.Entry<String, TaskListRepository> entry : AppContainer.Statics.getPaintingTaskListCaches().entrySet()) {
                TaskListRepository value = entry.getValue();
                if (value.containsTask(this.$task.getId())) {
                    value.loadTaskList(false);
                }
            }
            // Every module content cache is refreshed, whether or not it holds the task: once with
            // false here and again with true after the lazy resources.
            for (Map.Entry<String, ModuleContentLoader> entry : AppContainer.moduleContentCaches.entrySet()) {
                entry.getValue().refresh(false);
            }
            for (Map.Entry<String, ModuleEventResource> entry : AppContainer.moduleEventCaches.entrySet()) {
                entry.getValue().fetchModuleEvent(true);
            }

            // Each lazy resource is refreshed only if its holder is already initialized, so saving
            // does not create resources that were never used.
            AppContainer.Statics companion = AppContainer.Statics;
            if (companion.getDailyListResourceLazy().isInitialized()) {
                companion.getDailyListResource().refresh();
            }
            if (companion.getUgcListResourceLazy().isInitialized()) {
                companion.getUgcListResource().refresh(false);
            }
            if (companion.getLocalCollectTaskListResourceLazy().isInitialized()) {
                companion.getLocalCollectTaskListResource().loadTasks();
            }
            if (companion.getLocalUgcUploadTaskListResourceLazy().isInitialized()) {
                companion.getLocalUgcUploadTaskListResource().loadTasks();
            }
            if (companion.getSearchResourceLazy().isInitialized()) {
                companion.getSearchResource().reloadSearch();
            }
            if (companion.getLocalTaskListResourceLazy().isInitialized()) {
                companion.getLocalTaskListResource().loadTasks();
            }
            if (companion.getLocalDoneTaskListResourceLazy().isInitialized()) {
                companion.getLocalDoneTaskListResource().loadTasks();
            }
            for (Map.Entry<String, ModuleContentLoader> entry : AppContainer.moduleContentCaches.entrySet()) {
                entry.getValue().refresh(true);
            }
            if (companion.getEventListResourceLazy().isInitialized()) {
                companion.getEventListResource().refresh();
            }
            // Releases the holder's painting task and drops its AppContainer.taskResources entry
            // unless TaskResourceLoader2 still has the id. It then releases whichever of $callback
            // and $renderer is set.
            if (this.$releaseOnFinish) {
                this.$holder.paintingTask.release();
                TaskResourceLoader2 loader = TaskResourceLoader2.instance;
                if (!TaskResourceLoader2.containsTaskId(this.$task.getId())) {
                    AppContainer.taskResources.remove(this.$task.getId());
                }
                JigsawPieceRenderer drawCallback = this.$callback;
                if (drawCallback != null) {
                    drawCallback.release();
                }
                if (this.$renderer != null) {
                    this.$renderer.release();
                }
            }
            AppContainer.DeleteResultListener callbackListener = this.$listener;
            if (callbackListener != null) {
                callbackListener.onResult(result);
            }
            // This runs last, after the listener has received the result.
            AppContainer.pendingDeletions.remove(this.$task.getId());
        }

        @Override
        public void onError(Throwable th) {
            AppContainer.DeleteResultListener callbackListener = this.$listener;
            if (callbackListener != null) {
                callbackListener.onResult(false);
            }
            AppContainer.pendingDeletions.remove(this.$task.getId());
            if (this.$releaseOnFinish) {
                this.$holder.paintingTask.release();
                TaskResourceLoader2 loader = TaskResourceLoader2.instance;
                if (!TaskResourceLoader2.containsTaskId(this.$task.getId())) {
                    AppContainer.taskResources.remove(this.$task.getId());
                }
                JigsawPieceRenderer drawCallback = this.$callback;
                if (drawCallback != null) {
                    drawCallback.release();
                }
                if (this.$renderer != null) {
                    this.$renderer.release();
                }
            }
        }
    }
