package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Modules of a layout, from ColorApi.getModules (module_list).
 */
@JsonObject
data class ModuleList(
        @JsonField(name = ["module_list"])
        var modulesList: List<Module> = listOf()
)
