package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.coroutines.Continuation;

@CoroutineDebugInfo(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$deleteOwnUgc$1$onConfirm$1$1",
        f = "UgcPreviewDialogFragment.kt", l = {},
        m = "invokeSuspend")
public final class DeleteUgcDialogCoroutine extends SuspendLambdaBase implements TwoArgFunction {
    public final String ugcId;
    public final UgcPreviewDialog dialog;
    public final FragmentActivity scope;

    public DeleteUgcDialogCoroutine(String ugcId,
                             UgcPreviewDialog dialog,
                             FragmentActivity scope,
                             Continuation<? super DeleteUgcDialogCoroutine> completion) {
        super(2, (Continuation) completion);
        this.ugcId = ugcId;
        this.dialog = dialog;
        this.scope = scope;
    }

    @Override
    public final Continuation<UnitValue> create(Object p1, Continuation<?> completion) {
        return (Continuation<UnitValue>) (Continuation) new DeleteUgcDialogCoroutine(this.ugcId,
                this.dialog,
                this.scope,
                (Continuation) completion);
    }

    @Override
    public Object invoke2(Object p1, Object p2) {
        // Runs the body at once on a new instance, with Unit as the previous result.
        Continuation p2_ = (Continuation) p2;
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
