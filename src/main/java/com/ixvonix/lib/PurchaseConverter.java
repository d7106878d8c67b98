package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseConverter {
    public BillingDataSource listener;
    public final BillingListener delegate;

    public PurchaseConverter(BillingListener delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    public final Purchase toPurchase(BillingClientWrapper source) {
        String sku = source.getSku();
        // A null sku or token fails here instead of reaching Purchase.
        Intrinsics.checkExpressionValueIsNotNull(sku, "this.sku");
        String purchaseToken = source.getPurchaseToken();
        Intrinsics.checkExpressionValueIsNotNull(purchaseToken, "this.purchaseToken");
        // optBoolean gives false when the JSON has no autoRenewing key, so a missing flag reads as
        // not renewing.
        boolean autoRenewing = source.json.optBoolean("autoRenewing");
        int purchaseState = source.getPurchaseState();
        return new Purchase(sku, purchaseToken, autoRenewing, purchaseState);
    }
}
