package com.ixvonix.lib;

import com.android.billingclient.api.SkuDetails;

/**
 * A product's store details as the app's billing delegate sees them (made by
 * BillingStateListener); the price in micros, e.g. 1990000 for 1.99.
 */
public final class SkuInfo {
    public final String sku;
    public final String type;
    public final String price;
    public final String priceCurrencyCode;
    public final String originalPrice;
    public final long priceAmountMicros;
    public final String subscriptionPeriod;
    public final SkuDetails details;

    public SkuInfo(String sku, String type, String price, String priceCurrencyCode, String originalPrice,
                   long priceAmountMicros, String subscriptionPeriod, SkuDetails details) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.originalPrice = originalPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.subscriptionPeriod = subscriptionPeriod;
        this.details = details;
    }
}
