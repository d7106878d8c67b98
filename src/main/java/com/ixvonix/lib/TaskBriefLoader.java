package com.ixvonix.lib;

import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskBriefLoader implements SingleCreator {
    public final String taskId;

    public TaskBriefLoader(String str) {
        this.taskId = str;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        String str = this.taskId;
        JigsawTaskActivity companion = JigsawTaskActivity.Companion;
        Intrinsics.checkNotNullParameter(str, "$taskId");
        Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
        // The task brief is looked up in PaintingTaskManager2 first, with PaintingTaskManager as
        // the fallback.
        PaintingTaskBrief taskBrief = PaintingTaskManager2.Companion.getTaskBrief(str);
        if (taskBrief == null) {
            taskBrief = PaintingTaskManager.INSTANCE.getPaintingTaskBrief(str);
        }
        if (taskBrief != null) {
            ((SingleCreate.Emitter) singleEmitter).onSuccess(taskBrief);
            return;
        }
        // If neither source has the brief, an error is emitted. When the emitter no longer accepts
        // it, the error goes to ErrorReporter instead.
        Throwable th = new Throwable("task is null");
        if (!((SingleCreate.Emitter) singleEmitter).tryOnError(th)) {
            ErrorReporter.reportException(th);
        }
    }
}
