/*
 * Coroutine that wraps a stored continuation and completes it. It converts the incoming completion
 * state with toState, then resumes the continuation either in place or through its dispatcher. It
 * also exposes that continuation as its caller frame, which links the debug stack chain.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.AbstractCoroutine;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletionStateKt;

public class SuspendContinuationImpl<T> extends AbstractCoroutine<T> implements CallerFrame {
    /**
     * The constructor leaves this unset, so it must be assigned before any resume or caller-frame
     * call.
     */
    public Continuation<T> continuation;

    // resumes the continuation in place
    @Override
    public void resumeDirectly(Object state) {
        Continuation<T> continuation = this.continuation;
        continuation.resumeWith(CompletionStateKt.toState(state, continuation));
    }

    // resumes the continuation through its dispatcher
    @Override
    public void resumeWithCoroutine(Object state) {
        // intercepted wraps the continuation with its context's dispatcher, so the resume may run
        // on another thread.
        DispatchedResumeUtil.resumeDispatchedDefault(IntrinsicsKt.intercepted(this.continuation), CompletionStateKt.toState(state, this.continuation), null, 2);
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation<T> continuation = this.continuation;
        // The chain continues only when the continuation is itself a CallerFrame. Otherwise null
        // ends it.
        return continuation instanceof CallerFrame ? (CallerFrame) continuation : null;
    }

    @Override
    public final boolean isResumable() {
        return true;
    }

    protected SuspendContinuationImpl() {
        super(null, false, false);
    }
}
