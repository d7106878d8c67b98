package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norsalix.art.model.ModuleContentItems;

/**
 * One module's pictures (ModuleContentItemsViewModelFactory's key and type) for the module detail
 * and module theme screens: the contents' load state, a reload, and the task picked from them.
 */
public final class ModuleContentItemsViewModel extends AndroidViewModel {
    public final String moduleKey;
    public final int moduleType;
    public final ModuleContentLoader loader;

    public ModuleContentItemsViewModel(Application application, String moduleKey, int moduleType) {
        super(application);
        this.moduleKey = moduleKey;
        this.moduleType = moduleType;
        ModuleContentLoader cached = AppContainer.moduleContentCaches.get(moduleKey);
        if (cached == null) {
            cached = new ModuleContentLoader(moduleKey, moduleType);
            AppContainer.moduleContentCaches.put(moduleKey, cached);
        }
        this.loader = cached;
    }

    /** The module's pictures with their load state. */
    public final LiveData<Resource<ModuleContentItems>> getTaskList() {
        return loader.liveData;
    }

    /** Loads the pictures again; force fetches them from the server rather than the cache. */
    public final void loadTasks(boolean force) {
        loader.refresh(force);
    }

    /** The picked task's resources are fetched ahead of the others. */
    public final void selectTask(String taskId) {
        AppContainer.Statics.preloadTaskResource(getApplication(), taskId);
    }
}
