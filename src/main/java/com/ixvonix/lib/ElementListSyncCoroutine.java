/*
 * A coroutine body that sets a pre-rendered bitmap on a BillingRotator. setElementListSync
 * launches it on the main dispatcher so the image is applied on the UI thread.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.norsalix.art.view.JigsawElementView$setElementListSync$1",
        f = "JigsawElementView.kt",
        l = {},
        m = "invokeSuspend")
public final class ElementListSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingRotator rotator;
    public final Bitmap bitmap;

    @Override
    public Object invoke(Object scope, Object completion) {
        // Builds a fresh instance through create and runs it once with the unit value.
        return ((ElementListSyncCoroutine) (Continuation) create(scope, (Continuation<?>) completion))
                .invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the image is touched.
        ResultKt.throwOnFailure(obj);
        this.rotator.setImageBitmap(this.bitmap);
        return UnitValue.INSTANCE;
    }

    public ElementListSyncCoroutine(BillingRotator rotator, Bitmap bitmap, Continuation<? super ElementListSyncCoroutine> completion) {
        super(2, (Continuation) completion);
        this.rotator = rotator;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets its own copy that holds the same view and bitmap.
        return (Continuation<Unit>) (Continuation) new ElementListSyncCoroutine(this.rotator, this.bitmap, (Continuation) completion);
    }
}
