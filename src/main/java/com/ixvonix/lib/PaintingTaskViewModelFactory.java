package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory for the view model of one painting task (PaintingTaskActivity, ModuleEventColorNextActivity).
 */
public final class PaintingTaskViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    public final String taskId;

    public PaintingTaskViewModelFactory(Application application, String taskId) {
        this.application = application;
        this.taskId = taskId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new PaintingTaskViewModel(application, taskId));
    }
}
