package com.ixvonix.lib;

/**
 * Subscription plan chosen on the promotion and store screens.
 */
public enum PromotionType {
    WEEKLY,
    MONTHLY,
    YEARLY,
    WEEKLY_DISCOUNT,
    MONTHLY_DISCOUNT,
    YEARLY_DISCOUNT,
    MONTHLY_XMAS_DISCOUNT,
    YEARLY_XMAS_DISCOUNT,
    MONTHLY_DISCOUNT_XMAS,
    YEARLY_DISCOUNT_XMAS
}
