package com.ixvonix.lib;

import android.app.Application;

public final class TaskViewModel extends ApplicationViewModel{
    public final Application application;
    public final Lazy taskManager;

    public TaskViewModel(Application appContext) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.application = appContext;
        // The manager's data is fetched on first access, not when the view model is created.
        this.taskManager = KotlinUtils.lazy(TaskManagerGetter.INSTANCE);
    }

    /**
     * Changes the shared PaintingTaskManager2 instance, so every user of it is affected.
     */
    public final void setEnabled(boolean value) {
        PaintingTaskManager2.Companion.getInstance().setEnabled(value);
    }


    public final void startTask(String taskId, String taskListKey, int position) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(taskListKey, "taskListKey");

        // Delegates to the shared manager and passes the position through unchanged.
        PaintingTaskManager2.Companion.addDownloadTask(taskId, taskListKey, position, true, false);
    }
}
