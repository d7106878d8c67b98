package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The unlock progress of each task (by id) while this process runs. A task nobody started to
 * unlock has none (null): a click on its card then takes the unlock-ad path.
 */
object UnlockTaskRepository {
    private val progress = HashMap<String, MutableLiveData<TaskUnlockProgress?>>()

    @JvmStatic
    fun getTaskUnlockProgressLiveData(taskId: String): LiveData<TaskUnlockProgress?> =
        synchronized(progress) { progress.getOrPut(taskId) { MutableLiveData<TaskUnlockProgress?>(null) } }

    @JvmStatic
    fun setTaskUnlockProgress(taskId: String, value: TaskUnlockProgress?) {
        (getTaskUnlockProgressLiveData(taskId) as MutableLiveData).postValue(value)
    }
}
