package com.ixvonix.lib;

import java.util.List;

/**
 * What the app hears from billing, in its own types: BillingStateListener turns each
 * BillingRepository callback into one of these through its PurchaseConverter.
 */
public interface BillingDelegate {
    void onSkuDetailsResult(String type, BillingResponse response, List<SkuInfo> skuInfos);

    void onPurchaseRecorded(String sku, String msg);

    void onPurchaseAlreadyAcknowledged(Purchase purchase);

    void onPurchaseFailed(BillingResponse response, Purchase purchase);

    void onNonConsumablesProcessed(List<Purchase> purchases);

    void onPurchaseConsumed(Purchase purchase);

    void onSuccess(String sku);
}
