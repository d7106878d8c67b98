package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * One day of the daily list: its key (for getResourceListByDailyCateKey), tag, texts, layout and pictures.
 */
@JsonObject
data class DailyItem(
        @JsonField(name = ["key"])
        var key: String = "",
        @JsonField(name = ["tag"])
        var tag: Int = 0,
        @JsonField(name = ["brief"])
        var brief: String = "",
        @JsonField(name = ["description"])
        var description: String = "",
        @JsonField(name = ["item_total"])
        var itemTotal: Int = 0,
        @JsonField(name = ["layout"])
        var layout: Int = 0,
        @JsonField(name = ["date"])
        var date: String = "",
        @JsonField(name = ["color_list"])
        var taskList: List<PaintingTaskBrief> = listOf()
) {
    companion object {
        /** The name of a card tag in analytics: 1 bonus, 2 new, 3 VIP, 4 popular. */
        @JvmStatic
        fun getTagName(tag: Int): String = when (tag) {
            1 -> "bonus"
            2 -> "new"
            3 -> "vip"
            4 -> "popular"
            else -> ""
        }
    }
}
