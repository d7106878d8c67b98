/*
 * Runnable that calls its host's onDelayedCall each time it runs, so that method can go wherever a
 * Runnable is expected.
 */
package com.ixvonix.lib;

public class DelayedCallTask implements Runnable {
    public final DelayedCallHost owner;

    public DelayedCallTask(DelayedCallHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.onDelayedCall();
    }
}
