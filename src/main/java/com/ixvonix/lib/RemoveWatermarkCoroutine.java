/*
 * Suspend lambda that asks PaintingTaskManager to mark the given task's resource as deleted.
 * create() builds a fresh instance with the same task id for each start, and invoke() makes that
 * instance and runs its body directly with Unit. The body has no suspension points, so it finishes
 * in one call.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.norsalix.art.activity.TaskFinishedActivity$showRemoveWatermarkAd$1$onRewarded$1", f = "TaskFinishedActivity.kt", l = {}, m = "invokeSuspend")
public final class RemoveWatermarkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Task id captured at construction; it may be null until the body checks it.
    public final String $taskId;

    public RemoveWatermarkCoroutine(String taskId, Continuation<? super RemoveWatermarkCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$taskId = taskId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveWatermarkCoroutine(this.$taskId, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((RemoveWatermarkCoroutine) (Continuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result passed in on resumption before any work is done.
        ResultKt.throwOnFailure(obj);
        PaintingTaskManager paintingTaskManager = PaintingTaskManager.INSTANCE;
        String taskId = this.$taskId;
        // A null id throws here, so markResourceDeleted is never called with null.
        Intrinsics.checkNotNull(taskId);
        paintingTaskManager.markResourceDeleted(taskId);
        return Unit.INSTANCE;
    }
}
