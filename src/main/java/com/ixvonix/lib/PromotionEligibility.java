package com.ixvonix.lib;

import android.content.Context;

/**
 * Whether the diamond store may show its limited "600 diamonds + 20 hints" offer. The store sells
 * no such product (SkuLists holds no SKU for it and Play is asked no price for it), so it can't be
 * bought and is not offered, like the in-app diamonds of CoinStoreDialog.isIabDiamondEnabled.
 */
public final class PromotionEligibility {

    private PromotionEligibility() {
    }

    public static boolean isEligible(Context context) {
        return false;
    }
}
