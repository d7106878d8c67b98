package com.ixvonix.lib;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Reports a painting's state to the content server under the list it belongs to (complete is
 * the state sent), then emits the task id. Run on the io scheduler.
 */
public final class TaskStatusUpdater implements SingleOnSubscribe<String> {
    public final String taskId;
    public final int complete;

    public TaskStatusUpdater(String taskId, int complete) {
        this.taskId = taskId;
        this.complete = complete;
    }

    @Override
    public void subscribe(SingleEmitter<String> emitter) {
        String taskListKey = AppContainer.Statics.findTaskListKey(taskId);
        if (taskListKey == null) {
            taskListKey = AppContainer.Statics.findCachedTaskListKey(taskId);
        }
        AppContainer.Statics.reportTask(taskId, taskListKey == null ? "" : taskListKey, complete, false, false);
        emitter.onSuccess(taskId);
    }
}
