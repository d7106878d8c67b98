/*
 * Exposes three lazily built LiveData streams of paged task briefs and forwards list invalidation
 * and task opening to AppContainer.Statics. The keyed list is created on the first getTaskBriefs
 * call from taskListKey and loadFlag. The collect and UGC lists come from the shared
 * TaskBriefsSupplier instances. refresh and deleteTask invalidate only the keyed list; openTask
 * reports a task open under a chosen key.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskViewModel2 extends ApplicationViewModel {
    public final Application appContext;
    public final String taskListKey;
    public final String from;

    public final Lazy taskBriefs;
    /**
     * Each view model gets its own Lazy, but the two suppliers are shared singletons that read
     * AppContainer.Statics each time a Lazy is first resolved.
     */
    public final Lazy defaultSource = LazyKt.lazy(TaskBriefsSupplier.DEFAULT_SOURCE);
    public final Lazy altSource = LazyKt.lazy(TaskBriefsSupplier.ALT_SOURCE);

    public PaintingTaskViewModel2(Application appContext, String taskListKey, String from, boolean loadFlag) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(taskListKey, "taskListKey");
        Intrinsics.checkNotNullParameter(from, "from");
        this.appContext = appContext;
        this.taskListKey = taskListKey;
        this.from = from;
        // The task list is loaded on first access.
        taskBriefs = LazyKt.lazy(() -> AppContainer.Statics.getTaskListBriefsLiveData(this.taskListKey, true, loadFlag));
    }

    /**
     * The first call triggers the load.
     */
    public final LiveData<Resource<PagedList<PaintingTaskBrief>>> getTaskBriefs() {
        // Unchecked cast of whatever the lazy initializer returned; the getter at 201 builds it on
        // this first call and later calls return the same object.
        return (LiveData<Resource<PagedList<PaintingTaskBrief>>>) this.taskBriefs.getValue();
    }

    /** The collected tasks (My Works' collection), loaded on first access. */
    public final LiveData<Resource<PagedList<PaintingTaskBrief>>> getCollectTaskList() {
        return (LiveData<Resource<PagedList<PaintingTaskBrief>>>) this.defaultSource.getValue();
    }

    /** The user's uploaded pictures, loaded on first access. */
    public final LiveData<Resource<PagedList<PaintingTaskBrief>>> getUgcTaskList() {
        return (LiveData<Resource<PagedList<PaintingTaskBrief>>>) this.altSource.getValue();
    }

    /** Reloads this key's list from the server. */
    public final void refresh() {
        AppContainer.Statics.invalidateTaskList(this.taskListKey);
    }

    /**
     * Only a view model created with from equal to "gallery" invalidates its list here; for
     * example, any other from value leaves the list as it was.
     */
    public final void deleteTask() {
        if (Intrinsics.areEqual(this.from, "gallery")) {
            AppContainer.Statics.invalidateTaskList(this.taskListKey);
        }
    }

    /**
     * Fills defaults from mask bits before calling openTask: bit 2 replaces taskKey with this
     * model's key, bit 4 sets index to 0, and bit 8 sets flag to false. For example, mask 6 with
     * index 5 sends the model's key, index 0 and the flag as passed.
     */
    public static void openTaskWithDefaults(PaintingTaskViewModel2 viewModel, String taskId, String taskKey, int index, boolean flag, int mask) {
        if ((mask & 2) != 0) {
            taskKey = viewModel.taskListKey;
        }
        if ((mask & 4) != 0) {
            index = 0;
        }
        if ((mask & 8) != 0) {
            flag = false;
        }
        viewModel.openTask(taskId, taskKey, index, flag);
    }

    /**
     * taskId and taskKey must be non-null; the report always passes false as its fourth argument
     * and forwards flag as the fifth.
     */
    public final void openTask(String taskId, String taskKey, int index, boolean flag) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(taskKey, "taskKey");
        AppContainer.Statics.reportTask(taskId, taskKey, index, false, flag);
    }
}
