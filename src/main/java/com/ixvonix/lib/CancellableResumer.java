/*
 * Job completion handler that passes a job's final state to a suspended cancellable continuation.
 * invoke forwards to handleError, which ignores the throwable it is given and reads the job's
 * current state instead.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.Unit;
import kotlin.ResultKt;

public final class CancellableResumer<T> extends AbstractJob {
    public final CancellableContinuationImpl<T> continuation;

    public CancellableResumer(CancellableContinuationImpl<? super T> continuation) {
        this.continuation = (CancellableContinuationImpl<T>) continuation;
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    // Resumes the waiting continuation with the job's final outcome
    @Override
    public void handleError(Throwable th) {
        Object state = getJob().getState();
        // A CompletedExceptionally state resumes the continuation with a failure carrying its
        // cause. Any other state is unwrapped by WorkflowJob.getSuccessfulResult and resumed as a
        // success.
        if (state instanceof CompletedExceptionally) {
            this.continuation.resumeWith(ResultKt.createFailure(((CompletedExceptionally) state).cause));
        } else {
            this.continuation.resumeWith(WorkflowJob.getSuccessfulResult(state));
        }
    }
}
