package com.ixvonix.lib;

public final class PurchaseConverter {
    public BillingDataSource listener;
    public final BillingListener delegate;

    public PurchaseConverter(BillingListener delegate) {
        KotlinIntrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    public final Purchase toPurchase(BillingClientWrapper source) {
        String sku = source.getSku();
        // A null sku or token fails here instead of reaching Purchase.
        KotlinIntrinsics.checkExpressionValueIsNotNull(sku, "this.sku");
        String purchaseToken = source.getPurchaseToken();
        KotlinIntrinsics.checkExpressionValueIsNotNull(purchaseToken, "this.purchaseToken");
        // optBoolean gives false when the JSON has no autoRenewing key, so a missing flag reads as
        // not renewing.
        boolean autoRenewing = source.json.optBoolean("autoRenewing");
        int purchaseState = source.getPurchaseState();
        return new Purchase(sku, purchaseToken, autoRenewing, purchaseState);
    }
}
