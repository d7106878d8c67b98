/*
 * A coroutine body that marks a painting task brief's resource as collected through
 * PaintingTaskManager. create builds a fresh copy bound to the given continuation for the
 * coroutine machinery. invokeSuspend performs the single non-suspending step once it has checked
 * that the resumed result is not a failure.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.norsalix.art.model.PaintingTaskBrief;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$deleteOwnUgc$1$onConfirm$1$1$1$onResult$1$1",
        f = "UgcPreviewDialogFragment.kt", l = {},
        m = "invokeSuspend")
public final class DeleteUgcBriefCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PaintingTaskBrief brief;

    public DeleteUgcBriefCoroutine(PaintingTaskBrief brief, Continuation<? super DeleteUgcBriefCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.brief = brief;
    }

    @Override
    public final Continuation<Unit> create(Object coroutineScope, Continuation<?> continuation) {
        // The scope argument is ignored, since the copy carries only the brief.
        return (Continuation<Unit>) (Continuation) new DeleteUgcBriefCoroutine(this.brief, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        PaintingTaskBrief brief = this.brief;
        Continuation continuation = (Continuation) o1;
        // The copy built here is discarded and the update runs directly on this instance's brief,
        // so a call through invoke does the work synchronously and bypasses invokeSuspend.
        new DeleteUgcBriefCoroutine(brief, continuation);
        Unit unitValue = Unit.INSTANCE;
        // Unit is never a failure result, so this check passes.
        ResultKt.throwOnFailure(unitValue);
        PaintingTaskManager.INSTANCE.updateResourceCollected(brief, true);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failed result, this throws that failure's exception
        // before any update is made.
        ResultKt.throwOnFailure(result);
        PaintingTaskManager.INSTANCE.updateResourceCollected(this.brief,
                true);
        return Unit.INSTANCE;
    }
}
