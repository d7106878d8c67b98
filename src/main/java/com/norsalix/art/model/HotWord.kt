package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * One search suggestion: the text shown and the query it runs.
 */
@JsonObject
data class HotWord(
        @JsonField(name = ["text"])
        var text: String = "",
        @JsonField(name = ["query"])
        var query: String = ""
)
