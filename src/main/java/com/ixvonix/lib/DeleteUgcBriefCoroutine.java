package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.coroutines.Continuation;

@CoroutineDebugInfo(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$deleteOwnUgc$1$onConfirm$1$1$1$onResult$1$1",
        f = "UgcPreviewDialogFragment.kt", l = {},
        m = "invokeSuspend")
public final class DeleteUgcBriefCoroutine extends SuspendLambdaBase implements TwoArgFunction {

    public final PaintingTaskBrief brief;

    public DeleteUgcBriefCoroutine(PaintingTaskBrief brief, Continuation<? super DeleteUgcBriefCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.brief = brief;
    }

    @Override
    public final Continuation<UnitValue> create(Object coroutineScope, Continuation<?> continuation) {
        return (Continuation<UnitValue>) (Continuation) new DeleteUgcBriefCoroutine(this.brief, (Continuation) continuation);
    }

    // Same effect as invokeSuspend: updates the brief directly and returns Unit.
    @Override
    public Object invoke2(Object o, Object o1) {
        PaintingTaskBrief brief = this.brief;
        Continuation continuation = (Continuation) o1;
        new DeleteUgcBriefCoroutine(brief, continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        CollectionsKt.throwOnFailure(unitValue);
        PaintingTaskManager.INSTANCE.updateResourceCollected(brief, true);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the previous step completed with a failure, before the brief is touched.
        CollectionsKt.throwOnFailure(result);
        PaintingTaskManager.INSTANCE.updateResourceCollected(this.brief,
                true);
        return UnitValue.INSTANCE;
    }
}
