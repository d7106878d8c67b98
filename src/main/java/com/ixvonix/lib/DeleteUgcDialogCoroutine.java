package com.ixvonix.lib;

@CoroutineDebugInfo(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$deleteOwnUgc$1$onConfirm$1$1",
        f = "UgcPreviewDialogFragment.kt", l = {},
        m = "invokeSuspend")
public final class DeleteUgcDialogCoroutine extends SuspendLambdaBase implements TwoArgFunction {
    public final String ugcId;
    public final UgcPreviewDialog dialog;
    public final HostActivity scope;

    public DeleteUgcDialogCoroutine(String ugcId,
                             UgcPreviewDialog dialog,
                             HostActivity scope,
                             Continuation3<? super DeleteUgcDialogCoroutine> completion) {
        super(2, (Continuation3) completion);
        this.ugcId = ugcId;
        this.dialog = dialog;
        this.scope = scope;
    }

    @Override
    public final Continuation3<UnitValue> create(Object p1, Continuation3<?> completion) {
        return (Continuation3<UnitValue>) (Continuation3) new DeleteUgcDialogCoroutine(this.ugcId,
                this.dialog,
                this.scope,
                (Continuation3) completion);
    }

    @Override
    public Object invoke2(Object p1, Object p2) {
        // Runs the body at once on a new instance, with Unit as the previous result.
        Continuation3 p2_ = (Continuation3) p2;
        DeleteUgcDialogCoroutine create = new DeleteUgcDialogCoroutine(this.ugcId,
                this.dialog,
                this.scope,
                p2_);
        UnitValue unit = UnitValue.INSTANCE;
        create.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CollectionsKt.throwOnFailure(result);
        AppContainer.Companion2 companion = AppContainer.INSTANCE;
        // Its outcome is handled by DeleteUgcResultCallback, not by this coroutine.
        companion.delete(this.ugcId,
                true,
                true,
                new DeleteUgcResultCallback(this.dialog, this.scope));
        companion.setRefreshing(false);
        companion.save();
        // Allowing state loss lets the dismiss go ahead even after the host has saved its instance
        // state.
        this.dialog.dismissAllowingStateLoss();
        return UnitValue.INSTANCE;
    }
}
