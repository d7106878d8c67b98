/*
 * Abstract Runnable that carries a mutable delay and TaskContext. The no-argument constructor uses
 * 0 and NoOpCounter.INSTANCE.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.scheduling.TaskContext;

public abstract class TimedRunnable implements Runnable {
    public long delay;
    public TaskContext handler;

    public TimedRunnable(long j, TaskContext countable) {
        this.delay = j;
        this.handler = countable;
    }

    public TimedRunnable() {
        this(0, NoOpCounter.INSTANCE);
    }
}
