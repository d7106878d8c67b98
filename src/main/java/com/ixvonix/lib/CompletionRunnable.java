/*
 * Runnable that, when run, reports BillingStatus.OK together with the held result's label to its
 * BillingUpdateListener.
 */
package com.ixvonix.lib;

public final class CompletionRunnable implements Runnable {
    public final BillingUpdateListener owner;
    public final LabelHolder result;

    public CompletionRunnable(BillingUpdateListener owner, LabelHolder result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        owner.onUpdate(BillingStatus.OK, result.label);
    }
}
