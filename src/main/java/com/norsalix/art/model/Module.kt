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

    /** Type 10: an event module, its cells are event themes (ModuleEventDetailActivity). */
    val isEventContent: Boolean
        get() = moduleType == 10

    /** Types 0, 3, 4, 5: the cells are pictures to paint (the others hold themes, type 8 apps). */
    val isPaintingTaskContent: Boolean
        get() = moduleType == 0 || moduleType == 3 || moduleType == 4 || moduleType == 5

    /** Type 8: the cells are other apps to install. */
    val isPaintingAPK: Boolean
        get() = moduleType == 8

    constructor(id: String, title: String, moduleType: Int, moduleImage: String?, items: List<PaintingTaskBrief>) :
            this(id, title, moduleType, moduleImage ?: "") {
        this.items = items
    }
}
