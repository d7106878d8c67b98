/*
 * Kotlin suspend lambda that, when run, marks the resource of one task brief id as deleted in
 * PaintingTaskManager. create builds a fresh copy bound to a new continuation, and invoke creates
 * one and runs its body at once. The body has no suspension points, so one run calls
 * markResourceDeleted exactly once.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.norsalix.art.activity.TaskFinishedWithRecommendListActivity$showRemoveWatermarkAd$1$onRewarded$1$1", f = "TaskFinishedWithRecommendListActivity.kt", l = {}, m = "invokeSuspend")
public final class UnlockPaintingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $taskBriefId;

    public UnlockPaintingCoroutine(String str, Continuation<? super UnlockPaintingCoroutine> continuation3) {
        super(2, (Continuation) continuation3);
        this.$taskBriefId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation3) {
        return (Continuation<Unit>) (Continuation) new UnlockPaintingCoroutine(this.$taskBriefId, (Continuation) continuation3);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((UnlockPaintingCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, so markResourceDeleted runs only on a
        // normal start.
        ResultKt.throwOnFailure(obj);
        PaintingTaskManager.INSTANCE.markResourceDeleted(this.$taskBriefId);
        return Unit.INSTANCE;
    }
}
