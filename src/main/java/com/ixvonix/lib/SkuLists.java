package com.ixvonix.lib;

import java.util.Arrays;
import java.util.List;

/**
 * The store's Play product ids as the stores name them: subscriptions (weekly, monthly, yearly and their
 * discounted plans) and in-app products, of which the hint, diamond and coin packs are consumed on purchase
 * while unlimited hints and ad removal are kept.
 */
public final class SkuLists {
    private static final List<String> SUBS_SKUS = Arrays.asList(
            "4.99usd_week", "12.99usd_month", "89.99usd_year",
            "5.99usd_month_discount", "9.99usd_month_discount", "9.99usd_year_discount", "59.99usd_year_discount");
    private static final List<String> CONSUMABLE_SKUS = Arrays.asList(
            "1.99usd_12hints", "5.99usd_50hints",
            "0.99usd_100diamonds", "1.99usd_300diamonds", "3.99usd_800diamonds",
            "1.99usd_400coins", "3.99usd_1000coins", "5.99usd_2000coins");
    private static final List<String> UNLIMITED_HINTS_SKUS = Arrays.asList(
            "3.99usd_unlimitedhints", "9.99usd_unlimitedhints", "29.99usd_unlimitedhints");
    private static final List<String> IN_APP_SKUS = concat(CONSUMABLE_SKUS, UNLIMITED_HINTS_SKUS, Arrays.asList("3.99usd_removeads"));

    private SkuLists() {
    }

    public static List<String> getSubsSkus() {
        return SUBS_SKUS;
    }

    public static List<String> getSubscriptionSkus() {
        return SUBS_SKUS;
    }

    public static List<String> getInAppSkus() {
        return IN_APP_SKUS;
    }

    public static List<String> getConsumableSkus() {
        return CONSUMABLE_SKUS;
    }

    public static List<String> getUnlimitedHintsSkus() {
        return UNLIMITED_HINTS_SKUS;
    }

    @SafeVarargs
    private static List<String> concat(List<String>... lists) {
        java.util.ArrayList<String> all = new java.util.ArrayList<>();
        for (List<String> list : lists) {
            all.addAll(list);
        }
        return java.util.Collections.unmodifiableList(all);
    }
}
