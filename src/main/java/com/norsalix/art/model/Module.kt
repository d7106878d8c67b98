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
) {
    /**
     * Pictures of the module. The module JSON does not hold them (item_total only): they come from
     * ColorApi.getModuleItems, through the module contents cache (AppContainer.moduleContentCaches).
     */
    var items: List<PaintingTaskBrief> = listOf()

    /** An event module: it names its event's theme (theme_key), and its pictures open the event detail screen. */
    val isEventContent: Boolean
        get() = themeKey.isNotEmpty()

    constructor(id: String, title: String, moduleType: Int, moduleImage: String?, items: List<PaintingTaskBrief>) :
            this(id, title, moduleType, moduleImage ?: "") {
        this.items = items
    }
}
