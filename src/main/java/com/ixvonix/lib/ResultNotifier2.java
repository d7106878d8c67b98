/*
 * When run, passes a billing result to the connection's current listener while holding owner.lock.
 * Code that also locks it cannot swap the listener mid-call. A null listener means the result is
 * dropped.
 */
package com.ixvonix.lib;

public final class ResultNotifier2 implements Runnable {
    public final BillingServiceConnection owner;
    public final BillingResult2 result;

    public ResultNotifier2(BillingServiceConnection connection, BillingResult2 result) {
        owner = connection;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (owner.listener != null) {
               owner.listener.accept(result);
            }
        }
    }
}
