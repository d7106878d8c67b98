/*
 * Coroutine body that reloads local task resources and local UGC upload resources through
 * AppContainer.Statics. LikeUgcCoroutine launches it on the main dispatcher after saving a like.
 * It carries no state, so create only needs a new instance bound to the completion.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$onViewCreated$5$1$1", f = "UgcPreviewDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshLocalUgcCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {


    public RefreshLocalUgcCoroutine(Continuation<? super RefreshLocalUgcCoroutine> continuation3) {
        super(2, (Continuation) continuation3);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RefreshLocalUgcCoroutine((Continuation) completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        new RefreshLocalUgcCoroutine(continuation);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        AppContainer.Statics companion = AppContainer.Statics;
        companion.refreshLocalTaskResources(true);
        companion.refreshLocalUgcUploadResources();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // Rethrows only if the coroutine was resumed with a failure, before either refresh runs.
        ResultKt.throwOnFailure(result);
        AppContainer.Statics companion = AppContainer.Statics;
        companion.refreshLocalTaskResources(true);
        companion.refreshLocalUgcUploadResources();
        return Unit.INSTANCE;
    }
}
