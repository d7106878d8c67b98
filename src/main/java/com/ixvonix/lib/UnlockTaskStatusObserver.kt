package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.database.entity.UnlockTaskInfo

/**
 * Keeps the UGC page's unlocked pictures in step with the unlock table, for its taps and for its
 * adapter, which draws them unlocked.
 */
class UnlockTaskStatusObserver(private val fragment: UgcFragment) : Observer<List<UnlockTaskInfo>> {
    override fun onChanged(list: List<UnlockTaskInfo>?) {
        val tasks = list ?: emptyList()
        fragment.unlockTaskInfos = tasks
        fragment.ugcListAdapter?.setUnlockTasks(tasks)
    }
}
