/*
 * Coroutine body that attaches a lifecycle coroutine scope to its lifecycle. create and invoke2
 * each build a fresh instance bound to the same scope object and store the receiver
 * CoroutineScope; invoke2 then runs the body at once. The body never suspends: it adds the scope
 * as an observer if the lifecycle is still alive, or cancels the scope's context if the lifecycle
 * is already destroyed.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "androidx.lifecycle.LifecycleCoroutineScopeImpl$register$1", f = "Lifecycle.kt", l = {}, m = "invokeSuspend")
public final class LifecycleRegisterCoroutine extends SuspendLambda implements TwoArgFunction {
    public CoroutineScope scope;
    public final LifecycleCoroutineScopeImpl this$0;

    public LifecycleRegisterCoroutine(LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = lifecycleCoroutineScopeImpl;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        LifecycleRegisterCoroutine coroutine = new LifecycleRegisterCoroutine(this.this$0, continuation);
        coroutine.scope = (CoroutineScope) object;
        // The double cast only widens the generic type; the object is this new coroutine.
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke2(Object object, Object object2) {
        Continuation continuation = (Continuation) object2;
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        LifecycleRegisterCoroutine coroutine = new LifecycleRegisterCoroutine(this.this$0, continuation);
        coroutine.scope = (CoroutineScope) object;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the resume value carries a failure, before any registration.
        KtUtils.throwOnFailure(object);
        CoroutineScope scope = this.scope;
        // In Lifecycle.State order DESTROYED sorts below INITIALIZED, so only a destroyed
        // lifecycle takes the cancel branch; the cast requires a LifecycleRegistry.
        if (((LifecycleRegistry) this.this$0.lifecycle).mState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = this.this$0;
            lifecycleCoroutineScopeImpl.lifecycle.addObserver(lifecycleCoroutineScopeImpl);
        }
        else {
            KtUtils.cancel(scope.getCoroutineContext(), null, 1, null);
        }
        return Unit.INSTANCE;
    }
}
