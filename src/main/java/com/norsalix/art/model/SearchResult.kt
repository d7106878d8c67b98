package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Answer of ColorApi.search: the keyword searched, found pictures and, when nothing matches, recommendations.
 */
@JsonObject
data class SearchResult(
        @JsonField(name = ["keywords"])
        var keywords: String = "",
        @JsonField(name = ["search_list"])
        var searchList: List<PaintingTaskBrief> = listOf(),
        @JsonField(name = ["rec_list"])
        var recList: List<PaintingTaskBrief> = listOf()
)
