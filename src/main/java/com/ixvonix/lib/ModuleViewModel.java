package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norsalix.art.model.ModuleEvent;

/**
 * One module event (ModuleViewModelFactory's key) for its detail, finish and task-finished screens:
 * the event's load state, a reload, and the task opened from it.
 */
public final class ModuleViewModel extends AndroidViewModel {
    public final String moduleKey;
    public final ModuleEventResource resource;

    public ModuleViewModel(Application application, String moduleKey) {
        super(application);
        this.moduleKey = moduleKey;
        ModuleEventResource cached = AppContainer.moduleEventCaches.get(moduleKey);
        if (cached == null) {
            cached = new ModuleEventResource(moduleKey);
            AppContainer.moduleEventCaches.put(moduleKey, cached);
        }
        this.resource = cached;
    }

    public final LiveData<Resource<ModuleEvent>> moduleEvent() {
        return resource.eventLiveData;
    }

    /** The event with its groups of pictures. */
    public final LiveData<Resource<ModuleEvent>> getTaskList() {
        return resource.eventLiveData;
    }

    public final void reload() {
        resource.fetchModuleEvent(true);
    }

    /** Records that the task was opened from this module (key, type) before its painting screen opens. */
    public final void markTaskStarted(String taskId, String key, int type) {
        AppContainer.Statics.reportTask(taskId, key, type, false, false);
    }

    /** markTaskStarted with defaults: mask bit 2 takes the module's key, bit 4 type 0. */
    public static void markTaskStartedDefault(ModuleViewModel model, String taskId, String key, int type, int mask) {
        model.markTaskStarted(taskId, (mask & 2) != 0 ? model.moduleKey : key, (mask & 4) != 0 ? 0 : type);
    }
}
