package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.database.entity.UnlockTaskInfo

/**
 * The module detail screen's unlocked pictures: kept on the activity (clicks and the price of
 * the rest read them), handed to the list's cells, and the price bar worked out again.
 */
class ModuleDetailUnlockTaskObserver(
    private val activity: ModuleDetailActivity
) : Observer<List<UnlockTaskInfo>> {
    override fun onChanged(list: List<UnlockTaskInfo>?) {
        val tasks = list ?: emptyList()
        activity.unlockTasks = tasks.toMutableList()
        if (!activity.isFinishing) {
            activity.paintingTaskAdapter.setUnlockTasks(tasks)
            activity.updatePriceUi()
        }
    }
}
