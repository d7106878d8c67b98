/*
 * Wraps a Runnable as a timed scheduler task that signals its task context when the block
 * finishes, whether it returns or throws.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.scheduling.TaskContext;

public final class DelayedTask extends TimedRunnable {

    public final Runnable block;

    public DelayedTask(Runnable runnable, long j, TaskContext taskContext) {
        super(j, taskContext);
        this.block = runnable;
    }

    @Override
    public void run() {
        try {
            this.block.run();
        } finally {
            this.taskContext.afterTask();
        }
    }

    @Override
    public String toString() {
        StringBuilder b = CommonHelpers.builderOf("Task[");
        b.append(KotlinHelpers.simpleClassName(this.block));
        b.append('@');
        b.append(KotlinHelpers.hexHash(this.block));
        b.append(", ");
        b.append(this.submissionTime);
        b.append(", ");
        b.append(this.taskContext);
        b.append(']');
        return b.toString();
    }
}
