/*
 * ViewModel factory that carries the application, task list key and task type into each
 * TaskListViewModel it creates.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class TaskListViewModelFactory2 extends ViewModelProvider.NewInstanceFactory {
    public final Application appContext;
    public final String taskListKey;
    public final int taskType;

    public TaskListViewModelFactory2(Application appContext, String taskListKey, int taskType) {
        // A null application or key fails here, at factory construction, rather than later in
        // create.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(taskListKey, "taskListKey");
        this.appContext = appContext;
        this.taskListKey = taskListKey;
        this.taskType = taskType;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The requested class is ignored and a TaskListViewModel is always returned. A request for
        // any other class compiles but fails with ClassCastException at the caller.
        return (T) new TaskListViewModel(this.appContext, this.taskListKey, this.taskType);
    }
}
