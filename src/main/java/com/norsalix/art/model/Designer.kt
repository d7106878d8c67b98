package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The designer of a picture, shown on designer modules (avatar, name, info).
 */
@JsonObject
data class Designer(
    @field:JsonField(name = ["name"])
    var name: String? = null,
    @field:JsonField(name = ["avatar"])
    var avatar: String? = null,
    @field:JsonField(name = ["info"])
    var info: String? = null
)
