package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The paged task list of one list key (one TaskBriefDataSource per load), published with its load
 * state through briefsLiveData. AppContainer keeps one per key. Must be created on the main thread.
 */
public final class TaskListCache {
    public final String taskListKey;
    public final MutableLiveData<Resource<PagedList<PaintingTaskBrief>>> briefsLiveData = new MutableLiveData<>();
    /** Shared by every data source of this list, so a reload fetches again the pages reached. */
    public final TaskPaging.TaskTracker tracker = new TaskPaging.TaskTracker();
    public final LiveData<PagedList<PaintingTaskBrief>> pagedList;
    public TaskBriefDataSource dataSource;

    /**
     * The two flags are handed to each TaskBriefDataSource: the first hides completed tasks (unless
     * the library shows them), the second keeps only gift tasks.
     */
    public TaskListCache(String taskListKey, boolean hideCompleted, boolean includeGifts) {
        this.taskListKey = taskListKey;
        // The first load fetches page 1.
        tracker.key = 1;
        DataSource.Factory<Integer, PaintingTaskBrief> factory = new DataSource.Factory<Integer, PaintingTaskBrief>() {
            @Override
            public DataSource<Integer, PaintingTaskBrief> create() {
                TaskBriefDataSource source = new TaskBriefDataSource(TaskListCache.this.taskListKey, hideCompleted, includeGifts, tracker);
                dataSource = source;
                return source;
            }
        };
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(20).setEnablePlaceholders(false).build();
        briefsLiveData.setValue(new Resource<>(LoadState.LOADING, null, null));
        pagedList = new LivePagedListBuilder<>(factory, config).build();
        // Each new list comes after its initial load; the state its data source posted goes with it.
        pagedList.observeForever(list -> {
            TaskBriefDataSource source = dataSource;
            LoadState state = source == null ? null : source.state.getValue();
            if (state == null || state == LoadState.LOADING) {
                state = LoadState.SUCCESS;
            }
            briefsLiveData.setValue(new Resource<>(state, list, null));
        });
    }

    /** True when the list loaded so far holds a task with this id. */
    public final boolean containsTask(String taskId) {
        PagedList<PaintingTaskBrief> list = pagedList.getValue();
        if (list == null) {
            return false;
        }
        for (PaintingTaskBrief brief : list) {
            if (brief != null && taskId.equals(brief.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the list again from the first page. With showLoading the list is published as LOADING
     * (keeping the current data) until the new list arrives.
     */
    public final void refresh(boolean showLoading) {
        if (showLoading) {
            Resource<PagedList<PaintingTaskBrief>> current = briefsLiveData.getValue();
            briefsLiveData.setValue(new Resource<>(LoadState.LOADING, current == null ? null : current.data, null));
        }
        TaskBriefDataSource source = dataSource;
        if (source != null) {
            source.invalidate();
        }
    }
}
