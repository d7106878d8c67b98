package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * A group of a module event: its name, reward and pictures.
 */
@JsonObject
data class Group(
        @JsonField(name = ["name"])
        var name: String = "",
        @JsonField(name = ["reward"])
        var reward: Int = 0,
        @JsonField(name = ["coloring_list"])
        var coloringList: List<PaintingTaskBrief> = listOf()
) {
    /** Line shown under the group's name on the event detail screen; the event data carries none. */
    var brief: String = ""

    /** When the group opens, in seconds since the epoch; 0 (the event data carries none) is open. */
    var openTime: Long = 0

    val taskCount: Int
        get() = coloringList.size

    /**
     * Every picture of the group is done; a group without pictures is not.
     */
    fun isFinished(): Boolean = coloringList.isNotEmpty() && coloringList.all { it.executeStatus == ExecuteStatus.Done }

    /**
     * The group's picture to paint after taskId: the first one not done that follows it in the
     * list, else the first one not done before it; null when every other picture is done.
     */
    fun getNextTaskId(taskId: String): String? {
        val index = coloringList.indexOfFirst { it.id == taskId }
        val ordered = coloringList.drop(index + 1) + coloringList.take(maxOf(index, 0))
        return ordered.firstOrNull { it.id != taskId && it.executeStatus != ExecuteStatus.Done }?.id
    }
}
