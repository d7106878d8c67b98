/*
 * Suspend lambda that turns a BillingRotator view into a touch target: it makes the view
 * clickable, keeps it out of focus-on-touch mode and installs an ImageTouchListener. Coroutine
 * machinery calls create to get a fresh instance bound to a continuation, and invokeSuspend then
 * does all the work in one step with no suspension points.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.norsalix.art.view.JigsawElementView$initView$1", f = "JigsawElementView.kt", l = {}, m = "invokeSuspend")
public final class ElementTouchSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // View configured by invokeSuspend; fixed at construction and passed on to every new instance
    // made by invoke or create.
    public final BillingRotator view;

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation3 = (Continuation) continuation;
        ElementTouchSetupCoroutine coroutine = new ElementTouchSetupCoroutine(this.view, continuation3);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public ElementTouchSetupCoroutine(BillingRotator jigsawElementView, Continuation<? super ElementTouchSetupCoroutine> continuation) {
        // Arity 2 matches the scope-plus-continuation signature of Function2.
        super(2, (Continuation) continuation);
        this.view = jigsawElementView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value is a failure, before any view settings are changed.
        ResultKt.throwOnFailure(result);
        this.view.setClickable(true);
        this.view.setFocusableInTouchMode(false);
        // Mutable flag object, set to true, shared with the touch listener installed below.
        SerializableBoolean serializableBoolean = new SerializableBoolean();
        serializableBoolean.value = true;
        BillingRotator jigsawElementView = this.view;
        jigsawElementView.setOnTouchListener(new ImageTouchListener(jigsawElementView, serializableBoolean));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ElementTouchSetupCoroutine(this.view, (Continuation) continuation);
    }
}
