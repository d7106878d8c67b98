package com.ixvonix.lib;

import kotlin.coroutines.Continuation;

/**
 * Reloads local task resources and UGC uploads; the body has no suspension point.
 */
@CoroutineDebugMetadata(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$onViewCreated$5$1$1", f = "UgcPreviewDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshLocalUgcCoroutine extends SuspendLambdaBase implements CoroutineBlock {


    public RefreshLocalUgcCoroutine(Continuation<? super RefreshLocalUgcCoroutine> continuation3) {
        super(2, (Continuation) continuation3);
    }

    @Override
    public final Continuation<UnitValue> create(Object value, Continuation<?> completion) {
        return (Continuation<UnitValue>) (Continuation) new RefreshLocalUgcCoroutine((Continuation) completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        // invoke repeats the body of invokeSuspend instead of delegating to it, so any change must
        // be made in both.
        new RefreshLocalUgcCoroutine(continuation);
        UnitValue unit = UnitValue.INSTANCE;
        CoroutineHelpers.throwOnFailure(unit);
        PaintingTaskManager2.Companion companion = PaintingTaskManager2.companion2;
        companion.refreshLocalTaskResources(true);
        companion.refreshLocalUgcUploadResources();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineHelpers.throwOnFailure(result);
        PaintingTaskManager2.Companion companion = PaintingTaskManager2.companion2;
        companion.refreshLocalTaskResources(true);
        companion.refreshLocalUgcUploadResources();
        return UnitValue.INSTANCE;
    }
}
