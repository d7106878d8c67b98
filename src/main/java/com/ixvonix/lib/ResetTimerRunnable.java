/*
 * Marks the owner's timer as unscheduled with -1 and records the reset moment from the monotonic
 * elapsed clock, which keeps counting through deep sleep.
 */
package com.ixvonix.lib;

import android.os.SystemClock;

/**
 * This runnable resets timer
 */
public class ResetTimerRunnable implements Runnable {
    public final TimerHost owner;

    public ResetTimerRunnable(TimerHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.scheduledTime = -1L;
        this.owner.resetTime = SystemClock.elapsedRealtime();
    }
}
