/*
 * Adapts a Runnable to a Callable that runs it and returns null; the TaskRunner passed to the
 * constructor is not stored.
 */
package com.ixvonix.lib;

import java.util.concurrent.Callable;

public class RunnableCallable implements Callable {

    public final Runnable runnable;

    public RunnableCallable(TaskRunner runner, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Object call() throws Exception {
        this.runnable.run();
        return null;
    }
}
