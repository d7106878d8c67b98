package com.ixvonix.lib;

/**
 * Feature switches read around the billing and festival code. No flag bit is set in this build;
 * the festival (Christmas token) features follow the promotion's date window.
 */
public final class BillingFeatureFlags {
    public static final int flags = 0;
    public static final int flag = flags;

    private BillingFeatureFlags() {
    }

    public static boolean isFestivalEnabled() {
        return PromotionTiers.INSTANCE.isChristmasPromotion();
    }
}
