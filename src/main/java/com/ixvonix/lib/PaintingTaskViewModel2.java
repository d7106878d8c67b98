package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskViewModel2 extends ApplicationViewModel {
    public final Application appContext;
    public final String taskListKey;
    public final String from;

    public final Lazy taskBriefs;
    public final Lazy defaultSource = KotlinHelpers.lazy(TaskBriefsSupplier.DEFAULT_SOURCE);
    public final Lazy altSource = KotlinHelpers.lazy(TaskBriefsSupplier.ALT_SOURCE);

    public PaintingTaskViewModel2(Application appContext, String taskListKey, String from, boolean loadFlag) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(taskListKey, "taskListKey");
        Intrinsics.checkNotNullParameter(from, "from");
        this.appContext = appContext;
        this.taskListKey = taskListKey;
        this.from = from;
        // The task list is loaded on first access.
        taskBriefs = KotlinHelpers.lazy(() -> PaintingTaskManager2.Companion.loadTaskList(this.taskListKey, true, loadFlag));
    }

    /**
     * The cast relies on the loader returning a TaskBriefLiveData. The first call triggers the
     * load.
     */
    public final LiveData<Resource<DailyDataResult<PaintingTaskBrief>>> getTaskBriefs() {
        return (TaskBriefLiveData) this.taskBriefs.getValue();
    }

    /**
     * Only clears the task list when opened from "gallery"; any other source leaves it untouched.
     */
    public final void deleteTask() {
        if (Intrinsics.areEqual(this.from, "gallery")) {
            PaintingTaskManager2.Companion.clearTaskList(this.taskListKey);
        }
    }

    /**
     * Bits of mask select defaults: 2 uses taskListKey, 4 uses index 0, 8 uses flag false. For
     * example, mask 14 replaces all three. taskId is always used as given.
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

    public final void openTask(String taskId, String taskKey, int index, boolean flag) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(taskKey, "taskKey");
        // The fourth argument is always false here.
        PaintingTaskManager2.Companion.openTask(taskId, taskKey, index, false, flag);
    }
}
