/*
 * Result holder with three strings that default to empty and a Long createdAt that defaults to 0,
 * each bound to its JSON key.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class PostUgcResult(
        @JsonField(name = ["id"])
        var id: String = "",

        @JsonField(name = ["finish"])
        var finish: String = "",

        @JsonField(name = ["preview_finish"])
        var previewFinish: String = "",

        @JsonField(name = ["created_at"])
        var createdAt: Long = 0
)
