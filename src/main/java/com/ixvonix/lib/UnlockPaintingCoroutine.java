package com.ixvonix.lib;

@CoroutineDebugMetadata(c = "com.norsalix.art.activity.TaskFinishedWithRecommendListActivity$showRemoveWatermarkAd$1$onRewarded$1$1", f = "TaskFinishedWithRecommendListActivity.kt", l = {}, m = "invokeSuspend")
public final class UnlockPaintingCoroutine extends SuspendLambdaBase implements TwoArgFunction {
    public final String $taskBriefId;

    public UnlockPaintingCoroutine(String str, Continuation3<? super UnlockPaintingCoroutine> continuation3) {
        super(2, (Continuation3) continuation3);
        this.$taskBriefId = str;
    }

    // Each start gets a fresh instance with the same id, so repeated runs share no state.
    @Override
    public final Continuation3<Unit> create(Object obj, Continuation3<?> continuation3) {
        return (Continuation3<Unit>) (Continuation3) new UnlockPaintingCoroutine(this.$taskBriefId, (Continuation3) continuation3);
    }

    @Override
    public Object invoke2(Object obj, Object obj2) {
        return ((UnlockPaintingCoroutine) create(obj, (Continuation3) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the id is marked, so nothing is marked on
        // failure.
        KotlinHelpers.throwOnFailure(obj);
        PaintingTaskManager.INSTANCE.markResourceDeleted(this.$taskBriefId);
        return Unit.INSTANCE;
    }
}
