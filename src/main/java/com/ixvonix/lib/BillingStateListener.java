/*
 * Adapts billing-library callbacks to the app's own delegate. Each callback checks its non-null
 * parameters and turns library types into app types: SkuInfo lists, BillingResponse, and Purchase
 * through billingConfig.toPurchase. It then forwards the result to the delegate method of the same
 * name. The delegate is read from billingConfig on every call, so it is looked up at call time,
 * not at construction.
 */
package com.ixvonix.lib;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BillingStateListener implements BillingRepository.BillingListener {

  public final PurchaseConverter billingConfig;

  public BillingStateListener(PurchaseConverter billingConfig) {
    this.billingConfig = billingConfig;
  }

  @Override
  public void onSkuDetailsResult(String type, BillingResult billingResult, List<SkuDetails> list) {
    // Intrinsics.checkParameterIsNotNull throws when the named argument is null, before any work
    // is done.
    Intrinsics.checkParameterIsNotNull(type, "type");
    Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
    ArrayList<SkuInfo> skuInfos = new ArrayList<>();
    // A null list is allowed and yields an empty list for the delegate, never null.
    if (list != null) {
      for (SkuDetails details : list) {
        String sku = details.getSku();
        String skuType = details.getType();
        String price = details.getPrice();
        String priceCurrencyCode = details.getPriceCurrencyCode();
        // Falls back to the current price when no original price is present
        String originalPrice = details.getOriginalPrice();
        long priceAmountMicros = details.getPriceAmountMicros();
        String subscriptionPeriod = details.getSubscriptionPeriod();
        // The raw SkuDetails is kept inside SkuInfo alongside the copied fields.
        skuInfos.add(new SkuInfo(sku, skuType, price, priceCurrencyCode, originalPrice,
            priceAmountMicros, subscriptionPeriod, details));
      }
    }
    BillingDelegate delegate = billingConfig.delegate;
    // The BillingResult is flattened into a BillingResponse holding only its response code and
    // debug message.
    delegate.onSkuDetailsResult(type,
        new BillingResponse(billingResult.getResponseCode(), billingResult.getDebugMessage()), skuInfos);
  }

  @Override
  public void onPurchaseRecorded(String sku, String msg) {
    Intrinsics.checkParameterIsNotNull(sku, "sku");
    Intrinsics.checkParameterIsNotNull(msg, "msg");
    billingConfig.delegate.onPurchaseRecorded(sku, msg);
  }

  @Override
  public void onPurchaseAlreadyAcknowledged(com.android.billingclient.api.Purchase purchase) {
    Intrinsics.checkParameterIsNotNull(purchase, "purchase");
    // toPurchase is applied here and in the other purchase callbacks, so the delegate never
    // receives a library Purchase.
    billingConfig.delegate.onPurchaseAlreadyAcknowledged(billingConfig.toPurchase(purchase));
  }

  @Override
  public void onPurchaseFailed(BillingResult billingResult, com.android.billingclient.api.Purchase purchase) {
    Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
    Intrinsics.checkParameterIsNotNull(purchase, "purchase");
    BillingDelegate delegate = billingConfig.delegate;
    delegate.onPurchaseFailed(
        new BillingResponse(billingResult.getResponseCode(), billingResult.getDebugMessage()),
        billingConfig.toPurchase(purchase));
  }

  @Override
  public void onNonConsumablesProcessed(List<? extends com.android.billingclient.api.Purchase> nonConsumables) {
    Intrinsics.checkParameterIsNotNull(nonConsumables, "nonConsumables");
    ArrayList<Purchase> purchases = new ArrayList<>();
    // Converted purchases keep the order of the incoming list; an empty list forwards an empty
    // list.
    for (com.android.billingclient.api.Purchase purchase : nonConsumables) {
      purchases.add(billingConfig.toPurchase(purchase));
    }
    billingConfig.delegate.onNonConsumablesProcessed(purchases);
  }

  @Override
  public void onPurchaseConsumed(com.android.billingclient.api.Purchase purchase) {
    Intrinsics.checkParameterIsNotNull(purchase, "purchase");
    billingConfig.delegate.onPurchaseConsumed(billingConfig.toPurchase(purchase));
  }

  @Override
  public void onSuccess(String sku) {
    Intrinsics.checkParameterIsNotNull(sku, "sku");
    billingConfig.delegate.onSuccess(sku);
  }
}
