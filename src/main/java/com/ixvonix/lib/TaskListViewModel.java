/*
 * Application view model bound to one task list key. The list data is fetched from AppContainer
 * the first time taskList is read, and refresh asks the cached repository for that same key to
 * load again.
 */
package com.ixvonix.lib;

import android.app.Application;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskListViewModel extends ApplicationViewModel {
    public final Lazy taskList;
    public final String taskListKey;
    public final int type;

    // Supplies the task list data for this view model's key on first use
    final class TaskListLoader extends Lambda implements Function0 {
        TaskListLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return AppContainer.Statics.getPaintingTaskListLiveData(TaskListViewModel.this.taskListKey);
        }
    }

    public TaskListViewModel(Application application, String str, int i) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
        Intrinsics.checkNotNullParameter(str, "taskListKey");
        this.taskListKey = str;
        this.type = i;
        // LazyKt.lazy uses synchronized initialization by default, so the loader runs at most
        // once, even when the first reads happen on several threads at once.
        this.taskList = LazyKt.lazy(new TaskListLoader());
    }

    public final void refresh() {
        String taskListKey = this.taskListKey;
        Intrinsics.checkNotNullParameter(taskListKey, "taskListKey");
        TaskListRepository source = AppContainer.Statics.getPaintingTaskListCaches().get(taskListKey);
        // When no repository is cached for the key, refresh does nothing.
        if (source != null) {
            source.loadTaskList(true);
        }
    }
}
