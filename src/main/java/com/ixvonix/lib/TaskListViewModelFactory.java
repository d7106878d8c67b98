/*
 * Builds a PaintingTaskViewModel2 with the application, task list key, source and enabled flag
 * given to the factory. The second constructor applies defaults selected by bit flags and then
 * delegates to the first.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class TaskListViewModelFactory extends ViewModelProvider.NewInstanceFactory
{
    public final Application application;
    public final boolean enabled;
    public final String from;
    public final String taskListKey;
    
    public TaskListViewModelFactory(final Application application, final String taskListKey, final String from, final boolean enabled) {
        // The null checks reject a missing application, key or source at construction, before any
        // view model is created.
        Intrinsics.checkNotNullParameter(application, "appContext");
        Intrinsics.checkNotNullParameter(taskListKey, "taskListKey");
        Intrinsics.checkNotNullParameter(from, "from");
        this.application = application;
        this.taskListKey = taskListKey;
        this.from = from;
        this.enabled = enabled;
    }
    
    @Override
    public <T extends ViewModel> T create(final Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "modelClass");
        // Every requested class gets a PaintingTaskViewModel2, so only that type should be
        // requested; any other class fails with ClassCastException where the caller assigns the
        // result.
        return (T)new PaintingTaskViewModel2(this.application, this.taskListKey, this.from, this.enabled);
    }
    
    // Bits of defaultsMask: 4 uses "gallery" for from, 8 uses false for enabled.
    public TaskListViewModelFactory(final Application application, final String taskListKey, final String from, final boolean enabled, final int defaultsMask) {
        // Example: mask 12 sets both defaults, giving "gallery" and false, while mask 0 keeps the
        // passed values; other bits are ignored.
        this(application, taskListKey, (defaultsMask & 4) != 0 ? "gallery" : from, (defaultsMask & 8) != 0 ? false : enabled);
    }
}
