package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards billing callbacks to the config's delegate. It converts results into BillingResponse
 * and purchases through toPurchase.
 */
public final class BillingStateListener implements BillingDataSource.BillingListener {

  public final BillingConfig billingConfig;

  public BillingStateListener(BillingConfig billingConfig) {
    this.billingConfig = billingConfig;
  }

  @Override
  public void onSkuDetailsResult(String type, BillingResult2 billingResult, List<RequestParams> list) {
    // The parameter checks throw before anything reaches the delegate.
    Intrinsics.checkParameterIsNotNull(type, "type");
    Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
    ArrayList<SkuInfo> skuInfos = new ArrayList<>();
    // A null details list reaches the delegate as an empty list, not null.
    if (list != null) {
      for (RequestParams details : list) {
        String sku = details.getSku();
        String skuType = details.getType();
        // optString returns an empty string when a key is missing, and optLong returns 0, so
        // absent fields never throw.
        String price = details.json.optString("price");
        String priceCurrencyCode = details.json.optString("price_currency_code");
        // Falls back to the current price when no original price is present
        String originalPrice = details.json.has("original_price")
            ? details.json.optString("original_price") : details.json.optString("price");
        // The price is given in micros, so 1990000 stands for 1.99 in the price currency.
        long priceAmountMicros = details.json.optLong("price_amount_micros");
        String subscriptionPeriod = details.json.optString("subscriptionPeriod");
        skuInfos.add(new SkuInfo(sku, skuType, price, priceCurrencyCode, originalPrice,
            priceAmountMicros, subscriptionPeriod, details));
      }
    }
    // The delegate is read at call time, so replacing billingConfig.delegate affects every later
    // callback.
    BillingDelegate delegate = billingConfig.delegate;
    delegate.onSkuDetailsResult(type,
        new BillingResponse(billingResult.responseCode, billingResult.debugMessage), skuInfos);
  }

  @Override
  public void onPurchaseRecorded(String sku, String msg) {
    Intrinsics.checkParameterIsNotNull(sku, "sku");
    Intrinsics.checkParameterIsNotNull(msg, "msg");
    billingConfig.delegate.onPurchaseRecorded(sku, msg);
  }

  @Override
  public void onPurchaseAlreadyAcknowledged(BillingClientWrapper purchase) {
    Intrinsics.checkParameterIsNotNull(purchase, "purchase");
    billingConfig.delegate.onPurchaseAlreadyAcknowledged(billingConfig.toPurchase(purchase));
  }

  @Override
  public void onPurchaseFailed(BillingResult2 billingResult, BillingClientWrapper purchase) {
    Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
    Intrinsics.checkParameterIsNotNull(purchase, "purchase");
    BillingDelegate delegate = billingConfig.delegate;
    delegate.onPurchaseFailed(
        new BillingResponse(billingResult.responseCode, billingResult.debugMessage),
        billingConfig.toPurchase(purchase));
  }

  @Override
  public void onNonConsumablesProcessed(List<? extends BillingClientWrapper> nonConsumables) {
    Intrinsics.checkParameterIsNotNull(nonConsumables, "nonConsumables");
    // An empty input still reaches the delegate, as an empty list.
    ArrayList<Purchase> purchases = new ArrayList<>();
    for (BillingClientWrapper purchase : nonConsumables) {
      purchases.add(billingConfig.toPurchase(purchase));
    }
    billingConfig.delegate.onNonConsumablesProcessed(purchases);
  }

  @Override
  public void onPurchaseConsumed(BillingClientWrapper purchase) {
    Intrinsics.checkParameterIsNotNull(purchase, "purchase");
    billingConfig.delegate.onPurchaseConsumed(billingConfig.toPurchase(purchase));
  }

  @Override
  public void onSuccess(String sku) {
    Intrinsics.checkParameterIsNotNull(sku, "sku");
    billingConfig.delegate.onSuccess(sku);
  }
}
