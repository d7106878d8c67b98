package com.ixvonix.lib;

/**
 * A purchase as the app's billing delegate sees it (made by PurchaseConverter from a Play
 * purchase): its product, token, whether it renews, and its state (1 purchased, 2 pending).
 */
public final class Purchase {
    public final String sku;
    public final String purchaseToken;
    public final boolean autoRenewing;
    public final int purchaseState;

    public Purchase(String sku, String purchaseToken, boolean autoRenewing, int purchaseState) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
        this.purchaseState = purchaseState;
    }
}
