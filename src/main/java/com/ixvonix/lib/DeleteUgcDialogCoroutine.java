/*
 * The main-thread follow-up after the server has deleted an item. It deletes the matching local
 * task through AppContainer.Statics.deleteTask with a DeleteUgcResultCallback for the outcome,
 * then dismisses the preview dialog. create and invoke each build a fresh copy with the same id,
 * dialog and activity, and invoke also runs the body immediately.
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

import androidx.fragment.app.FragmentActivity;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$deleteOwnUgc$1$onConfirm$1$1",
        f = "UgcPreviewDialogFragment.kt", l = {},
        m = "invokeSuspend")
public final class DeleteUgcDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
    public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DeleteUgcDialogCoroutine(this.ugcId,
                this.dialog,
                this.scope,
                (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Continuation p2_ = (Continuation) p2;
        DeleteUgcDialogCoroutine create = new DeleteUgcDialogCoroutine(this.ugcId,
                this.dialog,
                this.scope,
                p2_);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The dialog is dismissed as soon as deleteTask returns. The callback keeps its own
        // references to the dialog and activity for whenever it runs.
        AppContainer.Statics.deleteTask(this.ugcId,
                true,
                true,
                new DeleteUgcResultCallback(this.dialog, this.scope));
        // dismissAllowingStateLoss lets this run even after the host has saved its state, where a
        // plain dismiss would throw.
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
