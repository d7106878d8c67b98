/*
 * JobSupport subclass whose constructor attaches to a parent job and then walks up the parent
 * chain. It sets isLastInChain to true when some ancestor reports isCompleted2, and to false
 * otherwise.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;

public class SupervisorDeferred extends JobSupport implements ResultHandler {
    public final boolean isLastInChain;

    @Override
    public boolean isScopedCoroutine() {
        return true;
    }

    @Override
    public boolean isCancelled() {
        // Completes with the unit value through tryComplete and returns tryComplete's result.
        return super.tryComplete(UnitValue.INSTANCE);
    }

    @Override
    public boolean isCompleted2() {
        // Returns the flag computed in the constructor, so another SupervisorDeferred walking up
        // past this job stops here when the flag is true.
        return this.isLastInChain;
    }

    @Override
    public boolean onError(Throwable th) {
        // Completes exceptionally with the given throwable and returns tryComplete's result.
        return super.tryComplete(new CompletedExceptionally(th, false, 2));
    }

    public SupervisorDeferred(CoroutineJob coroutineJob) {
        super(true);
        boolean z = true;
        attachParent(coroutineJob);
        ChildHandle parentHandle = getParentHandle();
        // Only ChildJob parent handles are followed. Any other handle, or no parent, ends the walk
        // with false.
        AbstractJob childJob = parentHandle instanceof ChildJob ? (ChildJob) parentHandle : null;
        if (childJob != null) {
            JobSupport job2 = childJob.getJob();
            // walk up the parent chain until a job reports isCompleted2()
            while (true) {
                if (job2.isCompleted2()) {
                    // z is still true at this point, so the first ancestor that answers
                    // isCompleted2 sets the flag.
                    this.isLastInChain = z;
                    return;
                }
                ChildHandle parentHandle2 = job2.getParentHandle();
                AbstractJob childJob2 = parentHandle2 instanceof ChildJob ? (ChildJob) parentHandle2 : null;
                if (childJob2 == null) {
                    break;
                }
                job2 = childJob2.getJob();
            }
        }
        z = false;
        this.isLastInChain = z;
    }
}
