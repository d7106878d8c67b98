package com.ixvonix.lib

import android.app.Activity
import androidx.lifecycle.Observer
import com.norsalix.art.database.entity.UnlockTaskInfo

/**
 * Keeps the task list page's unlocked pictures in step with the unlock table: the page reads them
 * on a tap on a paid card, the adapter to draw those cards unlocked.
 */
class UnlockTaskListObserver(
    private val fragment: PaintingTaskListFragment,
    private val activity: Activity
) : Observer<List<UnlockTaskInfo>> {
    override fun onChanged(list: List<UnlockTaskInfo>?) {
        val tasks = list ?: emptyList()
        fragment.unlockTasks = tasks
        if (fragment.view != null && !activity.isFinishing) {
            fragment.taskAdapter.setUnlockTasks(tasks)
        }
    }
}
