/*
 * Runnable whose run() calls DelayUtils.schedule or DelayUtils.cancel for owner.target with
 * delayMillis. The final enabled flag, fixed at construction, picks the call, so one task object
 * always takes the same branch.
 */
package com.ixvonix.lib;

public class DelayedUpdateTask implements Runnable {
    public final UpdateOwner owner;
    public final boolean enabled;
    public final long delayMillis;

    public DelayedUpdateTask(UpdateOwner owner, boolean enabled, long delayMillis) {
        this.owner = owner;
        this.enabled = enabled;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        if (enabled) {
            DelayUtils.schedule(owner.target, delayMillis, null);
        } else {
            DelayUtils.cancel(owner.target, delayMillis, null);
        }
    }
}
