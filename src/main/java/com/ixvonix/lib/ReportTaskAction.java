package com.ixvonix.lib;

import io.reactivex.functions.Action;

/**
 * Records which list a task was opened from: its TaskInfo row (list key, daily tag, module and
 * UGC flags). AppContainer.reportTask runs it off the main thread.
 */
public final class ReportTaskAction implements Action {
    public final String taskId;
    public final String taskListKey;
    public final int dailyTag;
    public final boolean isModule;
    public final boolean isUgc;

    public ReportTaskAction(String taskId, String taskListKey, int dailyTag, boolean isModule, boolean isUgc) {
        this.taskId = taskId;
        this.taskListKey = taskListKey;
        this.dailyTag = dailyTag;
        this.isModule = isModule;
        this.isUgc = isUgc;
    }

    @Override
    public void run() {
        PaintingTaskManager.INSTANCE.insertTaskState(taskId, taskListKey, dailyTag, isModule, isUgc);
    }
}
