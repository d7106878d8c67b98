package com.ixvonix.lib;

/**
 * Passes each billing result on to manager.listener together with the client wrapper given at
 * construction
 */
public final class BillingResultListener implements BillingListener{
	public final BillingClientWrapper callback;
	public final BillingRepository manager;

    public BillingResultListener(BillingClientWrapper callback, BillingRepository manager) {
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public final void onBillingResult(BillingResult2 billingResult) {
        Intrinsics.f(billingResult, "billingResult");
        manager.listener.c(billingResult, callback);
    }
}
