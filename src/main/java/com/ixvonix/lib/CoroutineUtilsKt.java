/*
 * Suspends the calling coroutine once so that other work on its dispatcher can run, then resumes
 * it with Unit. It first checks that the context is still active and intercepts the continuation.
 * Depending on the dispatcher and on the thread's event loop, it then either re-dispatches the
 * continuation and returns COROUTINE_SUSPENDED, or finishes at once with Unit. Callers must treat
 * a COROUTINE_SUSPENDED return as a real suspension.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineUtilsKt {
    public static final Object yieldToDispatcher(Continuation<? super UnitValue> frag) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        CoroutineContext context = frag.getContext();
        // A cancelled context throws here, before anything is dispatched.
        CoroutineHelpers.ensureActive(context);
        Continuation callerFrag = CoroutineHelpers.intercepted(frag);
        DispatchableContinuation dispatchedContinuation = callerFrag instanceof DispatchableContinuation ? (DispatchableContinuation) callerFrag : null;
        Object result;
        // With no dispatchable wrapper there is nothing to yield to, so the call completes
        // immediately with Unit.
        if (dispatchedContinuation == null) {
            result = UnitValue.INSTANCE;
        } else if (dispatchedContinuation.dispatcher.isDispatchNeeded(context)) {
            // State is set to Unit and resumeMode to 1 before dispatch, so that the dispatcher
            // resumes the coroutine with that value.
            dispatchedContinuation.state = UnitValue.INSTANCE;
            dispatchedContinuation.resumeMode = 1;
            dispatchedContinuation.dispatcher.dispatch(context, dispatchedContinuation);
            result = suspended;
        } else {
            // A fresh marker element is added to the context for this one dispatch; if its loaded
            // flag is still false afterwards, the dispatcher has taken the continuation and the
            // call suspends.
            BillingViewModel2 yieldContext = new BillingViewModel2();
            CoroutineContext plus = context.plus(yieldContext);
            UnitValue unitValue = UnitValue.INSTANCE;
            dispatchedContinuation.state = unitValue;
            dispatchedContinuation.resumeMode = 1;
            dispatchedContinuation.dispatcher.dispatch(plus, dispatchedContinuation);
            if (yieldContext.loaded) {
                EventLoopHolder holder = EventLoopHolder.NONE;
                Model eventLoop = EventLoopHolder.getEventLoop();
                boolean shouldEnqueue = true;
                RingBuffer queue = eventLoop.unconfinedQueue;
                // head equal to tail means the unconfined queue is empty, so nothing else is
                // waiting and Unit is returned without yielding.
                if (queue == null || queue.head == queue.tail) {
                    shouldEnqueue = false;
                } else if (eventLoop.isUnconfinedLoopActive()) {
                    dispatchedContinuation.state = unitValue;
                    dispatchedContinuation.resumeMode = 1;
                    eventLoop.dispatchUnconfined(dispatchedContinuation);
                } else {
                    // The continuation runs on this thread and the queued unconfined events are
                    // drained; because the decrement sits in finally, the use count stays balanced
                    // even when a task throws.
                    eventLoop.incrementUseCount(true);
                    try {
                        dispatchedContinuation.run();
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (Throwable e) {
                        dispatchedContinuation.handleFatalException(e, null);
                    } finally {
                        eventLoop.decrementUseCount(true);
                    }
                    shouldEnqueue = false;
                }
                if (shouldEnqueue) {
                    result = suspended;
                } else {
                    result = unitValue;
                }
            } else {
                result = suspended;
            }
        }
        if (result == suspended) {
            Intrinsics.checkNotNullParameter(frag, "frame");
        }
        if (result == suspended) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
