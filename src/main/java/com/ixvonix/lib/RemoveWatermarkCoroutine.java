package com.ixvonix.lib;

@CoroutineDebugInfo(c = "com.norsalix.art.activity.TaskFinishedActivity$showRemoveWatermarkAd$1$onRewarded$1", f = "TaskFinishedActivity.kt", l = {}, m = "invokeSuspend")
public final class RemoveWatermarkCoroutine extends SuspendBlock implements TwoArgFunction {
    // The task id is checked only inside the block, not when it is captured.
    public final String $taskId;

    public RemoveWatermarkCoroutine(String taskId, Continuation3<? super RemoveWatermarkCoroutine> continuation) {
        super(2, (Continuation3) continuation);
        this.$taskId = taskId;
    }

    @Override
    public final Continuation3<UnitValue> create(Object obj, Continuation3<?> continuation) {
        // Each call builds a fresh instance with the same task id, so every run gets its own
        // continuation.
        return (Continuation3<UnitValue>) (Continuation3) new RemoveWatermarkCoroutine(this.$taskId, (Continuation3) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((RemoveWatermarkCoroutine) create(coroutineScope, (Continuation3) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c23.S2(obj);
        PaintingTaskManager paintingTaskManager = PaintingTaskManager.INSTANCE;
        String taskId = this.$taskId;
        yl3.c(taskId);
        // The block has no suspension points and always returns Unit.
        paintingTaskManager.removeWatermark(taskId);
        return UnitValue.INSTANCE;
    }
}
