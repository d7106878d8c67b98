/*
 * Bridges the billing library's acknowledgement callback to the app's repository: the purchase and
 * repository are stored at construction, and each result reaches the repository's listener paired
 * with that purchase.
 */
package com.ixvonix.lib;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each acknowledgement result on to manager.listener together with the purchase given at
 * construction
 */
public final class BillingResultListener implements AcknowledgePurchaseResponseListener {
	public final Purchase callback;
	public final BillingRepository manager;

    public BillingResultListener(Purchase callback, BillingRepository manager) {
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Throws here if the library ever passes null, before the listener is reached.
        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
        manager.listener.onPurchaseFailed(billingResult, callback);
    }
}
