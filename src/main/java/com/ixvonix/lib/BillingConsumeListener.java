/*
 * Handles the result of consuming a Google Play Billing purchase and forwards it to the
 * repository's listener. A response code other than 0 is logged with the debug message and
 * reported through onPurchaseRecorded with the purchase's first SKU. A zero code reports the
 * purchase itself through onPurchaseConsumed.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

public final class BillingConsumeListener
        implements ConsumeResponseListener {

    /**
     * The purchase whose consumption this listener reports.
     */
    public final Purchase billingClient;
    public final BillingRepository repository;

    public BillingConsumeListener(Purchase billingClient, BillingRepository repository) {
        this.billingClient = billingClient;
        this.repository = repository;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
        Intrinsics.checkParameterIsNotNull(purchaseToken, "purchaseToken");
        // 0 is BillingResponseCode.OK in the Billing library, and any other code is treated as a
        // failure.
        if (billingResult.getResponseCode() != 0) {
            Log.w("BillingRepository", new StringBuilder("Consume purchases async fail: ").append(billingResult.getDebugMessage()).toString());
            BillingRepository.BillingListener listener = this.repository.listener;
            // Assumes the purchase lists at least one SKU; only the first one is reported.
            String sku = this.billingClient.getSkus().get(0);
            Intrinsics.checkExpressionValueIsNotNull(sku, "it.sku");
            String debugMessage = billingResult.getDebugMessage();
            Intrinsics.checkExpressionValueIsNotNull(debugMessage, "billingResult.debugMessage");
            listener.onPurchaseRecorded(sku, debugMessage);
        } else {
            this.repository.listener.onPurchaseConsumed(this.billingClient);
        }

    }

}
