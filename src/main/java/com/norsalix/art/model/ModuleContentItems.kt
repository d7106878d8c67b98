package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Pictures of a module, from ColorApi.getModuleItems (color_list).
 */
@JsonObject
data class ModuleContentItems(
        @JsonField(name = ["color_list"])
        var items: List<PaintingTaskBrief> = listOf()
)
