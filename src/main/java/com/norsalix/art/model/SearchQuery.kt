package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Body of ColorApi.search.
 */
@JsonObject
data class SearchQuery(
        @JsonField(name = ["keyword"])
        var keyword: String = "",
        @JsonField(name = ["pageNum"])
        var pageNum: Int = 1,
        @JsonField(name = ["pageSize"])
        var pageSize: Int = 20
)
