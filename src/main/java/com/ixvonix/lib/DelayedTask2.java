/*
 * A Monitor whose onFinish does nothing; the delay and callback pass straight to Monitor.
 */
package com.ixvonix.lib;

public final class DelayedTask2 extends Monitor {
    @Override
    public void onFinish() {
    }

    public DelayedTask2(long j, TaskCallback taskCallback) {
        super(j, taskCallback);
    }
}
