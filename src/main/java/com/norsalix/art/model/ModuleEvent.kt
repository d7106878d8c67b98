package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * A module event (theme): its groups of pictures. claimedRewardSet holds the indices of groups whose reward was claimed; it is local and not read from JSON.
 */
@JsonObject
data class ModuleEvent(
        @JsonField(name = ["key"])
        var key: String = "",
        @JsonField(name = ["title"])
        var title: String = "",
        @JsonField(name = ["group_list"])
        var groupList: List<Group> = listOf()
) {
    var claimedRewardSet: MutableSet<Int> = mutableSetOf()
}
