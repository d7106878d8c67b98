/*
 * Holds a PaintingTaskBrief list and an integer taskType. Gson names fullList "color_list" while
 * the LoganSquare mapper reads and writes "rec_list". displayList is outside the constructor, so
 * data-class equality and copy ignore it.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName as ta1

@JsonObject
data class RecTaskBriefList(
        @ta1("color_list")
        @JsonField(name = ["rec_list"])
        var fullList: List<PaintingTaskBrief> = listOf(),

        @ta1("ori_layout")
        @JsonField(name = ["ori_layout"])
        var taskType: Int = 0
) {
        // 当前显示的列表，初始为 fullList
        var displayList: List<PaintingTaskBrief> = fullList
}
