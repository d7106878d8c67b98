package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norsalix.art.model.ModuleList;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The Explorer's module list (ModuleListFragment): the app's one module list source
 * (AppContainer's module list resource), loaded when first observed.
 */
public final class TaskViewModel extends AndroidViewModel {
    public final Application application;

    /** The list's load results (the shared module list resource, which loads when it is created). */
    public final Lazy<LiveData<Resource<ModuleList>>> moduleList;

    public TaskViewModel(Application application) {
        super(application);
        this.application = application;
        // The manager's data is fetched on first access, not when the view model is created.
        this.moduleList = LazyKt.lazy(TaskManagerGetter.INSTANCE);
    }

    /** Loads the list again: from the server when forceReload, else from the cache if it has one. */
    public final void setEnabled(boolean forceReload) {
        AppContainer.Statics.getModuleListResourceLazy().getValue().loadModules(forceReload);
    }

    /** Reports that a picture of a module was opened (index: its place in the list). */
    public final void startTask(String taskId, String moduleListKey, int index) {
        AppContainer.Statics.reportTask(taskId, moduleListKey, index, false, false);
    }
}
