/*
 * Resumes a continuation with a value. It dispatches when the dispatcher asks for it, queues on
 * this thread's unconfined event loop when one is running, and otherwise resumes in place. An
 * in-place resume first checks the context's job and, if the job is no longer active, resumes with
 * a failure carrying the cancellation cause. resumeDispatchedDefault applies a defaults bitmask
 * and then takes the same path.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.internal.Symbol;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class DispatchedResumeUtil {

    public static final Symbol UNDEFINED = new Symbol("UNDEFINED");

    public static final Symbol REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");

    public static final <T> void resumeCancellable(Continuation<? super T> continuation, Object obj, Function1<? super Throwable, UnitValue> onCancellation) {
        if (continuation instanceof DispatchedResumable) {
            DispatchedResumable dispatched = (DispatchedResumable) continuation;
            // Combines obj with onCancellation, and this combined state is what gets stored for
            // dispatched or queued resumes, while the in-place path resumes with obj itself.
            Object state = KotlinHelpers.toState(obj, onCancellation);
            if (dispatched.dispatcher.needsDispatch(dispatched.getContext())) {
                dispatched.pendingState = state;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
                return;
            }
            EventLoopHolder holder = EventLoopHolder.INSTANCE;
            TaskEventLoop eventLoop = EventLoopHolder.current();
            // If an unconfined loop is already running on this thread, the resume is queued onto
            // it instead of nested, which keeps the call stack flat.
            if (eventLoop.isUnconfinedActive()) {
                dispatched.pendingState = state;
                dispatched.resumeMode = 1;
                eventLoop.enqueueUnconfined(dispatched);
                return;
            }
            // Resume directly on the current event loop
            eventLoop.incrementUse(true);
            try {
                CoroutineJob coroutineJob = dispatched.getContext().get(CoroutineJob.Key.INSTANCE);
                boolean cancelled;
                // A missing job or an active one means no cancellation. Otherwise any cancellable
                // state's onCancel handler runs with the cause, and the continuation resumes with
                // a failure instead of obj.
                if (coroutineJob == null || coroutineJob.isActive()) {
                    cancelled = false;
                } else {
                    CancellationException cause = coroutineJob.cancellationException();
                    if (state instanceof CancellableResult) {
                        ((CancellableResult) state).onCancel.invoke(cause);
                    }
                    dispatched.resumeWith(KotlinHelpers.failureOf(cause));
                    cancelled = true;
                }
                if (!cancelled) {
                    Continuation delegate = dispatched.delegate;
                    Object element = dispatched.contextElement;
                    ParentScope context = delegate.getContext();
                    // Installs the coroutine's thread context element for the resume and restores
                    // it in finally. When captureResumedFrame returns an object, the restore only
                    // happens if its clearContext returns true.
                    Object previous = ThreadContextHelper.update(context, element);
                    UndispatchedResume undispatched = null;
                    if (previous != ThreadContextHelper.NO_CONTEXT) {
                        undispatched = CoroutineSchedulerConfig.captureResumedFrame(delegate, context, previous);
                    }
                    try {
                        dispatched.delegate.resumeWith(obj);
                    } finally {
                        if (undispatched == null || undispatched.clearContext()) {
                            ThreadContextHelper.restore(context, previous);
                        }
                    }
                }
                // Drains any unconfined resumes that the resumed code queued, until none remain.
                do {
                } while (eventLoop.processUnconfinedEvent());
            } catch (Throwable th) {
                // A throwable from resuming or draining goes to handleFailure. decrementUse runs
                // on both paths so the use count stays balanced, and a throwable from
                // handleFailure is rethrown after decrementing.
                try {
                    dispatched.handleFailure(th, null);
                } catch (Throwable th2) {
                    eventLoop.decrementUse(true);
                    throw th2;
                }
            }
            eventLoop.decrementUse(true);
            return;
        }
        // Continuations that are not DispatchedResumable are resumed directly, and onCancellation
        // is ignored.
        continuation.resumeWith(obj);
    }

    /**
     * mask uses the defaults-bitmask convention. For example, mask 2 gives 2 & 2 = 2, so
     * onCancellation is dropped, while mask 0 keeps it.
     */
    public static void resumeDispatchedDefault(Continuation continuation, Object obj, Function1 onCancellation, int mask) {
        int defaultsBit = mask & 2;
        // When the defaults bit is set, the resume has no cancellation handler; otherwise
        // onCancellation is passed on.
        if (defaultsBit != 0) {
            onCancellation = null;
        }
        resumeCancellable(continuation, obj, onCancellation);
    }
}
