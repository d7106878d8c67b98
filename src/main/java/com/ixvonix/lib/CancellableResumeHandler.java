/*
 * Cancellation hook for a coroutine continuation. When the owning job is cancelled, it cancels the
 * continuation with the job's cancellation cause, unless a reusable continuation's dispatched
 * delegate accepts the cancellation to apply later.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class CancellableResumeHandler extends CancelHandler {
    public final CancellableContinuationImpl<?> continuation;

    public CancellableResumeHandler(CancellableContinuationImpl<?> continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object o) {
        handle((Throwable) o);
        return UnitValue.INSTANCE;
    }

    @Override
    public void handle(Throwable cause) {
        CancellableContinuationImpl<?> cont = continuation;
        // The cause is read from the job, not taken from the handler's argument.
        Throwable e = cont.getCancellationCause(getJob());
        if (cont.isReusable()) {
            DispatchedWrapper dispatched = (DispatchedWrapper) cont.delegate;
            // When postponed, the continuation is neither cancelled nor detached here.
            if (dispatched.postponeCancellation(e)) {
                return;
            }
        }
        cont.cancel(e);
        cont.detachChild();
    }
}
