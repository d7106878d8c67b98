/*
 * Runs a task function on its argument and settles a resolver with the outcome. Success resolves
 * with the result, a CancellationException cancels, and any other exception rejects.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

public class TaskRunnable implements Runnable {
    public final Resolver resolver;
    public final TaskFunction function;
    public final TaskArgument argument;

    public TaskRunnable(Resolver resolver, TaskFunction taskFunction, TaskArgument taskArgument) {
        this.resolver = resolver;
        this.function = taskFunction;
        this.argument = taskArgument;
    }

    @Override
    public void run() {
        try {
            this.resolver.resolve(this.function.then(this.argument));
        } catch (CancellationException e) {
            this.resolver.cancel();
        } catch (Exception e) {
            this.resolver.reject(e);
        }
    }
}
