/*
 * JSON model for the color_list string array, which defaults to an empty list when absent.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class BlockedRes(
    @JsonField(name = ["color_list"])
    var blockedList: List<String> = listOf()
)
