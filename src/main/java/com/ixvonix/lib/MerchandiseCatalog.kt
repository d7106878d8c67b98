package com.ixvonix.lib

import com.norsalix.art.activity.Merchandise

/**
 * The store items behind the SKUs of SkuLists: what a purchase of each SKU grants.
 */
object MerchandiseCatalog {

    private val items = HashMap<String, Merchandise>()

    init {
        put("1.99usd_12hints", 12, MerchandiseType.ONE_SHOT)
        put("5.99usd_50hints", 50, MerchandiseType.ONE_SHOT)
        put("0.99usd_100diamonds", 100, MerchandiseType.ONE_SHOT)
        put("1.99usd_300diamonds", 300, MerchandiseType.ONE_SHOT)
        put("3.99usd_800diamonds", 800, MerchandiseType.ONE_SHOT)
        put("1.99usd_400coins", 400, MerchandiseType.ONE_SHOT)
        put("3.99usd_1000coins", 1000, MerchandiseType.ONE_SHOT)
        put("5.99usd_2000coins", 2000, MerchandiseType.ONE_SHOT)
        for (sku in SkuLists.getUnlimitedHintsSkus()) {
            put(sku, 0, MerchandiseType.UNLIMITED)
        }
        put("3.99usd_removeads", 0, MerchandiseType.UNLIMITED)
        for (sku in SkuLists.getSubscriptionSkus()) {
            put(sku, 0, MerchandiseType.SUBSCRIPTION)
        }
    }

    private fun put(sku: String, count: Int, type: MerchandiseType) {
        items[sku] = Merchandise(count, type, true)
    }

    /**
     * The item a SKU grants, or null for a SKU the store does not sell.
     */
    @JvmStatic
    fun findBySku(sku: String?): Merchandise? = sku?.let { items[it] }

    /** Kotlin callers read the catalog as MerchandiseCatalog[sku]. */
    @JvmStatic
    operator fun get(sku: String?): Merchandise? = findBySku(sku)
}
