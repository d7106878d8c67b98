/*
 * Holds an owner's id, name and avatar, each mapped to the same JSON key for LoganSquare and for
 * Gson. The empty-string defaults give the no-argument constructor that the mapper calls.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName as ta1

@JsonObject
data class Owner(
    @field:JsonField(name = ["id"])
    @ta1("id")
    var id: String = "",
    @field:JsonField(name = ["name"])
    @ta1("name")
    var name: String = "",
    @field:JsonField(name = ["avatar"])
    @ta1("avatar")
    var avatar: String = ""
)
