package com.ixvonix.lib;

import android.util.Log;

/**
 * Passes the result of consuming a purchase on to the repository's listener.
 */
public final class BillingConsumeListener
        implements ConsumeResponseListener {

    public final BillingClientWrapper billingClient;
    public final BillingRepository repository;

    public BillingConsumeListener(BillingClientWrapper billingClient, BillingRepository repository) {
        this.billingClient = billingClient;
        this.repository = repository;
    }

    @Override
    public final void onConsumeResponse(BillingResult2 billingResult, String purchaseToken) {
        Intrinsics.f(billingResult, "billingResult");
        Intrinsics.f(purchaseToken, "purchaseToken");
        // Any nonzero responseCode counts as failure; only 0 leads to onPurchaseConsumed.
        if (billingResult.responseCode != 0) {
            Log.w("BillingRepository", StringUtils2.newStringBuilder("Consume purchases async fail: ").append(billingResult.debugMessage).toString());
            BillingRepository.Listener listener = this.repository.listener;
            // On failure the listener gets the SKU and debugMessage through onPurchaseRecorded.
            String sku = this.billingClient.getSku();
            Intrinsics.b(sku, "it.sku");
            String debugMessage = billingResult.debugMessage;
            Intrinsics.b(debugMessage, "billingResult.debugMessage");
            listener.onPurchaseRecorded(sku, debugMessage);
        } else {
            this.repository.listener.onPurchaseConsumed(this.billingClient);
        }

    }

}
