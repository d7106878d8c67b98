package com.ixvonix.lib;

/**
 * Whether the user holds a subscription (VIP): VIP users are spared ad bookkeeping. Billing
 * answers unpaid here, so it stays false unless a purchase sets it.
 */
public final class VipState {
    public static boolean isVip;

    private VipState() {
    }
}
