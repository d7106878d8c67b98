package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

import java.util.HashMap;
import java.util.Map;

/**
 * The store items behind the SKUs of SkuLists: what a purchase of each SKU grants.
 */
public final class MerchandiseCatalog {

    private static final Map<String, Merchandise> ITEMS = new HashMap<>();

    static {
        put("1.99usd_12hints", 12, MerchandiseType.ONE_SHOT);
        put("5.99usd_50hints", 50, MerchandiseType.ONE_SHOT);
        put("0.99usd_100diamonds", 100, MerchandiseType.ONE_SHOT);
        put("1.99usd_300diamonds", 300, MerchandiseType.ONE_SHOT);
        put("3.99usd_800diamonds", 800, MerchandiseType.ONE_SHOT);
        put("1.99usd_400coins", 400, MerchandiseType.ONE_SHOT);
        put("3.99usd_1000coins", 1000, MerchandiseType.ONE_SHOT);
        put("5.99usd_2000coins", 2000, MerchandiseType.ONE_SHOT);
        for (String sku : SkuLists.getUnlimitedHintsSkus()) {
            put(sku, 0, MerchandiseType.UNLIMITED);
        }
        put("3.99usd_removeads", 0, MerchandiseType.UNLIMITED);
        for (String sku : SkuLists.getSubscriptionSkus()) {
            put(sku, 0, MerchandiseType.SUBSCRIPTION);
        }
    }

    private MerchandiseCatalog() {
    }

    private static void put(String sku, int count, MerchandiseType type) {
        ITEMS.put(sku, new Merchandise(count, type, true));
    }

    /**
     * The item a SKU grants, or null for a SKU the store does not sell.
     */
    public static Merchandise findBySku(String sku) {
        return ITEMS.get(sku);
    }
}
