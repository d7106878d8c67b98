/*
 * Holds one integer, serialized by LoganSquare under the key "num".
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class UserNum(
    @field:JsonField(name = ["num"])
    var num: Int = 0
)
