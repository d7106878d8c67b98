package com.ixvonix.lib;

/**
 * Subscription plan chosen on the promotion and store screens: the store product id and its
 * product type. The order matters, callers switch on ordinal().
 */
public enum PromotionType {
    YEARLY("89.99usd_year", "subs"),
    MONTHLY("12.99usd_month", "subs"),
    WEEKLY("4.99usd_week", "subs"),
    YEARLY_DISCOUNT("59.99usd_year_discount", "subs"),
    MONTHLY_DISCOUNT("9.99usd_month_discount", "subs"),
    YEARLY_XMAS_DISCOUNT("9.99usd_year_discount", "subs"),
    MONTHLY_XMAS_DISCOUNT("5.99usd_month_discount", "subs");

    public final String productId;
    public final String productType;

    PromotionType(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
