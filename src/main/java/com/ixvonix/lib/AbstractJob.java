/*
 * Abstract callback node bound to a coroutine job through the job field, which must be set before
 * getJob, dispose or toString run. Disposal reads the job's state in a loop. If this node is
 * itself the state, the state is swapped for the empty active state. If the state is a scope with
 * a non-null scope, this node removes itself. Any other state ends the loop untouched.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.JobSupport;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractJob extends ThrowableCallback implements ActionCallback, ActiveScope{
    public JobSupport job;

    /**
     * Always reports active.
     */
    @Override
    public boolean isActive()
    {
        return true;
    }

    @Override
    public CompletedJob getScope()
    {
        return null;
    }

    @Override
    public void dispose()
    {
        // Detach this node from the job's state, retrying while the state swap races.
        for(JobSupport parent = this.getJob(); ; ) {
            Object state = parent.getState();
            if(state instanceof AbstractJob) {
                // A different node holds the state, so there is nothing of this node's to detach.
                if(state != this) {
                    break;
                }
                // The compareAndSet fails when another thread changed the state first; the loop
                // then rereads the state and tries again.
                if(JobSupport.STATE_UPDATER.compareAndSet(parent, state,
                        JobState.EMPTY_ACTIVE)) {
                    break;
                }
            } else if(state instanceof ActiveScope) {
                // Removal is attempted only when the state carries a non-null scope.
                if(((ActiveScope) state).getScope() != null) {
                    this.remove();
                }
                break;
            } else {
                break;
            }
        }
    }

    public final JobSupport getJob()
    {
        JobSupport job = this.job;
        // An unset job throws the uninitialized-property exception; the following throw null is
        // never reached.
        if(job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        return job;
    }

    @Override
    public String toString()
    {
        return this.getClass().getSimpleName() + '@' + InternalUtils.hexAddress(this) +
                "[job@" + InternalUtils.hexAddress(this.getJob()) + "]";
    }
}
