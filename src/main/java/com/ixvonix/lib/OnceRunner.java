/*
 * Coordinates one start event with a callback that may be set before or after it, using this
 * object's monitor. start sets started once and runs the current callback outside the lock, with
 * invoking set during the run. setCallback waits until no such run is in progress, stores the new
 * callback, and runs it at once if start has already happened.
 */
package com.ixvonix.lib;

/**
 * Runs the callback once {@link #start()} is called; a callback set after that runs right away.
 *
 */
public final class OnceRunner {

    public boolean started;

    public boolean invoking;

    public ResettableAction callback;

    public void start() {
        ResettableAction callback;
        synchronized (this) {
            // A second start returns right away, so start runs the callback at most once.
            if (started) {
                return;
            }
            started = true;
            invoking = true;
            callback = this.callback;
        }

        // Runs outside the lock. The finally block clears invoking and wakes any waiting
        // setCallback, even if perform throws.
        try {
            if (callback != null) {
                callback.perform();
            }
        } finally {
            synchronized (this) {
                invoking = false;
                notifyAll();
            }
        }
    }

    public void setCallback(ResettableAction valueCallback) {
        synchronized (this) {
            while (invoking) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            // Setting the same callback again does nothing, so it is not run a second time.
            if (callback == valueCallback) {
                return;
            }
            callback = valueCallback;
            if (!started || valueCallback == null) {
                return;
            }
        }
        // Runs the new callback on the caller's thread after the lock is released.
        valueCallback.perform();
    }

    public interface ResettableAction {
        void perform();
    }
}
