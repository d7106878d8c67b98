/*
 * Maps a Play Billing purchase to the app's own Purchase, keeping only the first SKU, the token,
 * the auto-renew flag and the purchase state.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseConverter {
    public BillingRepository listener;
    public final BillingDelegate delegate;

    public PurchaseConverter(BillingDelegate delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    public final Purchase toPurchase(com.android.billingclient.api.Purchase source) {
        // Only the first SKU is kept; an empty SKU list makes get(0) throw
        // IndexOutOfBoundsException. A null SKU or token fails the next check.
        String sku = source.getSkus().get(0);
        Intrinsics.checkExpressionValueIsNotNull(sku, "this.sku");
        String purchaseToken = source.getPurchaseToken();
        Intrinsics.checkExpressionValueIsNotNull(purchaseToken, "this.purchaseToken");
        boolean autoRenewing = source.isAutoRenewing();
        int purchaseState = source.getPurchaseState();
        return new Purchase(sku, purchaseToken, autoRenewing, purchaseState);
    }
}
