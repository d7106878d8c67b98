package com.ixvonix.lib;

import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;

public final class TaskBriefLoader implements SingleOnSubscribe<PaintingTaskBrief> {
    public final String taskId;

    public TaskBriefLoader(String str) {
        this.taskId = str;
    }

    @Override
    public final void subscribe(SingleEmitter<PaintingTaskBrief> singleEmitter) {
        String str = this.taskId;
        JigsawTaskActivity companion = JigsawTaskActivity.Companion;
        Intrinsics.checkNotNullParameter(str, "$taskId");
        Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
        // The task brief is looked up in AppContainer first, with PaintingTaskManager as
        // the fallback.
        PaintingTaskBrief taskBrief = AppContainer.Statics.findTaskBrief(str);
        if (taskBrief == null) {
            taskBrief = PaintingTaskManager.INSTANCE.getPaintingTaskBrief(str);
        }
        if (taskBrief != null) {
            singleEmitter.onSuccess(taskBrief);
            return;
        }
        // If neither source has the brief, an error is emitted. When the emitter no longer accepts
        // it, the error goes to RxJava's global error handler instead.
        Throwable th = new Throwable("task is null");
        if (!singleEmitter.tryOnError(th)) {
            RxJavaPlugins.onError(th);
        }
    }
}
