/*
 * Bridges a callable that returns a Task into a TaskCompletionSource. run calls the callable, then
 * copies the returned task's result or exception into the source once that task completes.
 */
package com.ixvonix.lib;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public class CallableTaskRunner implements Runnable {
    public final Callable callable;
    public final TaskCompletionSource source;

    public CallableTaskRunner(Callable callable, TaskCompletionSource taskCompletionSource) {
        this.callable = callable;
        this.source = taskCompletionSource;
    }

    @Override
    public void run() {
        try {
            ((Task) this.callable.call()).continueWith(new Continuation() {
                @Override
                public Object then(Task task) throws Exception {
                    if (task.isSuccessful()) {
                        CallableTaskRunner.this.source.setResult(task.getResult());
                    } else {
                        CallableTaskRunner.this.source.setException(task.getException());
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            this.source.setException(e);
        }
    }
}
