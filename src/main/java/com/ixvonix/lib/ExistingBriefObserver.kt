package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedActivity
import com.norsalix.art.model.Achievement

/**
 * Takes the finished picture's task_info row once (it then stops observing) and notifies the
 * achievement of the list the picture came from: by its list key, else by its daily tag.
 */
class ExistingBriefObserver(
    private val liveData: LiveData<*>,
    private val activity: TaskFinishedActivity,
    private val taskId: String
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        liveData.removeObservers(activity)
        val info = value as? TaskInfo ?: return
        val listKey = info.taskListKey
        val achievement = (if (listKey != null) Achievement.getByListKey(listKey) else null)
            ?: Achievement.getByDailyTag(info.dailyTag)
        achievement?.notifyAchieve(activity, taskId)
    }
}
