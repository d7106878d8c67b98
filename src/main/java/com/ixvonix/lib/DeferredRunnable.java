/*
 * When run, passes BillingResults.DEFERRED_RESULT to the wrapped billing listener's onResult.
 */
package com.ixvonix.lib;

public final class DeferredRunnable implements Runnable {
	public final BillingListener target;

	public DeferredRunnable(BillingListener target) {
		this.target = target;
	}

	@Override
	public final void run() {
		this.target.onResult(BillingResults.DEFERRED_RESULT);
	}
}
