package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * A module of the explorer screen.
 */
@JsonObject
data class Module(
        @JsonField(name = ["id"])
        var id: String = "",
        @JsonField(name = ["title"])
        var title: String = "",
        @JsonField(name = ["module_type"])
        var moduleType: Int = 0,
        @JsonField(name = ["module_image"])
        var moduleImage: String = "",
        @JsonField(name = ["theme_key"])
        var themeKey: String = "",
        @JsonField(name = ["item_total"])
        var itemTotal: Int = 0
)
