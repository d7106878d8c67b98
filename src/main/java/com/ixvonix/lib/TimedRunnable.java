package com.ixvonix.lib;

public abstract class TimedRunnable implements Runnable {
    public long delay;
    public Countable handler;

    public TimedRunnable(long j, Countable countable) {
        this.delay = j;
        this.handler = countable;
    }

    /**
     * Defaults to zero delay and the NoOpCounter instance.
     */
    public TimedRunnable() {
        this(0, NoOpCounter.INSTANCE);
    }
}
