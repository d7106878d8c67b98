package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import com.norsalix.art.model.ModuleContentItems;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * One module's pictures (ModuleContentItemsViewModelFactory's key and type) for the module detail
 * and module theme screens: the contents' load state, a reload, and the task picked from them.
 */
public final class ModuleContentItemsViewModel extends AndroidViewModel {
    public final String moduleKey;
    public final int moduleType;
    public final ModuleContentLoader loader;
    /** The same pictures as a paged list, for a module opened from a theme. */
    public final MediatorLiveData<Resource<PagedList<PaintingTaskBrief>>> items = new MediatorLiveData<>();
    /** Ids of the tasks whose unlock was started on this screen. */
    public final Set<String> shownTasks = new HashSet<>();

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
        items.addSource(cached.liveData, resource -> items.setValue(new Resource<>(resource.status,
                resource.data == null ? null : pagedListOf(resource.data.getItems()), resource.message)));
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

    /**
     * The task is opened from a list (from, at position; no source when opened otherwise): its
     * resources are fetched ahead of the others.
     */
    public final void updateSource(String taskId, String from, int position) {
        selectTask(taskId);
    }

    /** updateSource with the defaults of its optional arguments: bit 2 of mask gives no source, bit 4 position 0. */
    public static void markTaskViewed(ModuleContentItemsViewModel model, String taskId, String from, int position, int mask) {
        if ((mask & 2) != 0) {
            from = null;
        }
        if ((mask & 4) != 0) {
            position = 0;
        }
        model.updateSource(taskId, from, position);
    }

    /** Loads the pictures again from the server; items and taskList both follow the one loader. */
    public final void loadItems(boolean themed) {
        loadTasks(true);
    }

    private static PagedList<PaintingTaskBrief> pagedListOf(List<PaintingTaskBrief> briefs) {
        Executor direct = Runnable::run;
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(50).setEnablePlaceholders(false).build();
        return new PagedList.Builder<>(new ListSource(briefs == null ? Collections.emptyList() : briefs), config)
                .setNotifyExecutor(direct).setFetchExecutor(direct).build();
    }

    /** Pages over a list that is already loaded. */
    private static final class ListSource extends PositionalDataSource<PaintingTaskBrief> {
        private final List<PaintingTaskBrief> briefs;

        ListSource(List<PaintingTaskBrief> briefs) {
            this.briefs = briefs;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<PaintingTaskBrief> callback) {
            int start = computeInitialLoadPosition(params, briefs.size());
            int size = computeInitialLoadSize(params, start, briefs.size());
            callback.onResult(briefs.subList(start, start + size), start, briefs.size());
        }

        @Override
        public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<PaintingTaskBrief> callback) {
            callback.onResult(briefs.subList(params.startPosition, Math.min(briefs.size(), params.startPosition + params.loadSize)));
        }
    }
}
