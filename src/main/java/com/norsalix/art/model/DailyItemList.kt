package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Daily list page of ColorApi.getDailyList (daily_list).
 */
@JsonObject
data class DailyItemList(
        @JsonField(name = ["daily_list"])
        var dailyItemList: List<DailyItem> = listOf()
)
