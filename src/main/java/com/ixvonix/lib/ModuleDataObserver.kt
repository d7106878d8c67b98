package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.Group
import com.norsalix.art.model.ModuleEvent

/**
 * On the finished screen of a module-event picture: finds the event group that holds the finished
 * item and keeps it, with the group's next unfinished picture, so "continue" can offer it
 * (ModuleEventColorNextActivity). With no such group both are cleared.
 */
class ModuleDataObserver(
    private val activity: TaskFinishedActivity,
    private val taskId: String,
    private val itemId: String
) : Observer<Resource<ModuleEvent>> {
    override fun onChanged(resource: Resource<ModuleEvent>?) {
        if (resource == null || !resource.isSuccess()) return
        val moduleEvent = resource.data ?: return
        var group: Group? = null
        for (candidate in moduleEvent.groupList) {
            if (candidate.coloringList.any { it.id == itemId }) {
                group = candidate
                break
            }
        }
        activity.moduleGroup = group
        activity.eventId = group?.coloringList?.firstOrNull {
            it.id != taskId && it.executeStatus != ExecuteStatus.Done
        }?.id
    }
}
