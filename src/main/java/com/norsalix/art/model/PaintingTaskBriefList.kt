/*
 * Holds a PaintingTaskBrief list and an integer taskType mapped for both Gson and LoganSquare.
 * displayList sits outside the constructor, so data-class equals, copy and toString ignore it, and
 * later assignments to fullList leave it unchanged.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName as ta1

@JsonObject
data class PaintingTaskBriefList(
        @ta1("color_list")
        @JsonField(name = ["color_list"])
        var fullList: List<PaintingTaskBrief> = listOf(),

        @ta1("ori_layout")
        @JsonField(name = ["ori_layout"])
        var taskType: Int = 0
) {
        // 当前显示的列表，初始为 fullList
        var displayList: List<PaintingTaskBrief> = fullList
}
