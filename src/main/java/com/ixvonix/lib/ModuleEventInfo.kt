/*
 * A serializable record of task ids and claimed rewards. getTaskIdList splits taskIds on commas
 * and trims each part, so "a, b" gives [a, b].
 */
package com.ixvonix.lib

import java.io.Serializable

data class ModuleEventInfo(
    var id: String = "",
    var taskIds: String = "",
    var claimedRewards: String = ""
) : Serializable {
    fun getTaskIdList(): List<String> {
        val tmp = ArrayList<String>()
        val ids = taskIds.split(",")
        ids.forEach { taskId ->
            tmp.add(taskId.trim())
        }
        return tmp.toList()
    }
}
