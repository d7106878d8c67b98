/*
 * Keeps a paged LiveData of PaintingTaskBrief items for one source id, plus a loadState stream
 * that receives a LOADING Resource whenever a load starts here. The constructor runs refresh once,
 * which builds the paged list from the TaskDataSourceFactory with PAGE_CONFIG, starting at key 1.
 * Later refresh calls either invalidate the data source of the current list, keeping the same
 * LiveData, or build a fresh LiveData when recreate is set.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.concurrent.Executor;

public final class PagedTaskList {
    public static final String TAG = "cl2";
    public static final DailyDataResult.Config PAGE_CONFIG;
    public MutableLiveData<Resource<DailyDataResult<PaintingTaskBrief>>> loadState = new MutableLiveData<>();
    /**
     * Null until the first refresh; refresh replaces it only on the build path.
     */
    public LiveData<DailyDataResult<PaintingTaskBrief>> pagedList;
    public final TaskDataSourceFactory dataSourceFactory;

    static {
        if (50 == 0) {
            throw new IllegalArgumentException("Placeholders and prefetch are the only ways to trigger loading of more data in the PagedList, so either placeholders must be enabled, or prefetch distance must be > 0.");
        }
        PAGE_CONFIG = new DailyDataResult.Config(50, 50, false, 50, null);
    }

    public PagedTaskList(int sourceId) {
        dataSourceFactory = new TaskDataSourceFactory(sourceId);
        refresh(this, false, false, 3);
    }

    // Bit 1 of mask defaults invalidate to true, bit 2 defaults recreate to false.
    public static void refresh(PagedTaskList taskList, boolean invalidate, boolean recreate, int mask) {
        // With the constructor's mask 3 both defaults apply, so the call acts as invalidate true
        // and recreate false whatever was passed. Mask 0 uses the arguments as given.
        invalidate = (mask & 1) != 0 ? true : invalidate;
        recreate = ((mask & 2) != 0) ? false : recreate;
        LoadState loadingState = LoadState.LOADING;
        PagedListCallback listener = new PagedListCallback(taskList);
        // When a list is already present and recreate is false, invalidate false makes the call do
        // nothing at all, loadState included.
        if (taskList.pagedList != null && !recreate) {
            if (invalidate) {
                taskList.loadState.m(new Resource<>(loadingState, null, null));
                LiveData<DailyDataResult<PaintingTaskBrief>> liveData = taskList.pagedList;
                if (liveData != null) {
                    DailyDataResult<PaintingTaskBrief> currentList = liveData.getValue();
                    if (currentList != null) {
                        DataSource2<?, PaintingTaskBrief> source2 = currentList.getDataSource();
                        if (source2 != null) {
                            source2.invalidate();
                        }
                    }
                }
            }
        } else {
            taskList.loadState.m(new Resource<>(loadingState, null, null));
            TaskDataSourceFactory factory = taskList.dataSourceFactory;
            DailyDataResult.Config config = PAGE_CONFIG;
            if (factory == null) {
                throw new IllegalArgumentException("DataSource.Factory must be provided");
            }
            Integer initialKey = 1;
            Executor mainExecutor = TaskExecutors.mainThreadExecutor;
            Executor ioExecutor = TaskExecutors.ioThreadExecutor;
            LiveData liveData = new LivePagedListSource(ioExecutor, initialKey, factory, config, mainExecutor, ioExecutor).liveData;
            taskList.pagedList = liveData;
            if (liveData != null) {
                // The observer is attached to each new LiveData and carries the PagedListCallback
                // made above.
                liveData.g(new PagedListObserver(taskList, listener));
            }
        }
    }
}
