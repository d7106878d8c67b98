/*
 * JSON model that pairs an id with a unit price; they default to an empty string and zero.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.Constants
import com.ixvonix.lib.FieldAlias

@JsonObject
data class ColorPrice(
        @field:FieldAlias("id")
        @JsonField(name = ["id"])
        var id: String = "",

        @field:FieldAlias("unit_price")
        @JsonField(name = ["unit_price"])
        var unitPrice: Int = 0
) {
    /**
     * Reads as unitPrice only while Constants.iabDiamond is set, and as 0 otherwise; writes always
     * go to unitPrice.
     */
    @Suppress("unused")
    var diamondPrice: Int
        get() = if (Constants.iabDiamond) unitPrice else 0
        set(value) {
            unitPrice = value
        }
}
