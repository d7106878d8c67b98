/*
 * Runs a TaskRunner under CrashGuard. Nothing runs if CrashGuard reports either this runnable or
 * the TaskRunner class as disabled, and throwables go to CrashGuard instead of escaping run.
 */
package com.ixvonix.lib;

public class SafeRunnable implements Runnable {
    public final TaskRunner task;

    public SafeRunnable(TaskRunner taskRunner) {
        this.task = taskRunner;
    }

    @Override
    public void run() {
        if (!CrashGuard.isDisabled(this)) {
            try {
                TaskRunner task = this.task;
                if (!CrashGuard.isDisabled(TaskRunner.class)) {
                    try {
                        task.execute();
                    } catch (Throwable th) {
                        // Failures inside execute are reported against the TaskRunner class, and
                        // the outer catch reports anything else against this runnable.
                        CrashGuard.handleThrowable(th, TaskRunner.class);
                    }
                }
            } catch (Throwable th2) {
                CrashGuard.handleThrowable(th2, this);
            }
        }
    }
}
