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
) {
    /** The query the word runs: what a tap on it searches. */
    val name: String
        get() = query
}
