package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.database.entity.UnlockTaskInfo

/**
 * The pictures unlocked by ads or diamonds, read from the unlock_task_info table; the LiveData
 * follows the table, so a new unlock reaches every observer.
 */
class UnlockTaskViewModel(application: Application) : AndroidViewModel(application) {
    private val unlockTasks: LiveData<List<UnlockTaskInfo>> = AppDatabaseHolder.get().unlockTaskDao().observeAll()

    fun getUnlockTasks(): LiveData<List<UnlockTaskInfo>> = unlockTasks
}
