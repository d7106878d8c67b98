package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Search suggestions of ColorApi.getHotWordsList (hot_tags).
 */
@JsonObject
data class HotWords(
        @JsonField(name = ["hot_tags"])
        var hotTags: List<HotWord> = listOf()
)
