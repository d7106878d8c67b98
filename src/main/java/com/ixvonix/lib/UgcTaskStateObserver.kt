package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The UGC page's twin of TaskStateObserver: once the tapped picture's task_info row has been read
 * (null while it has none) it stops observing; a finished picture shows its detail, a priced one
 * opens when unlocked (else the diamond store), without ads it opens, otherwise the unlock flow runs.
 */
class UgcTaskStateObserver(
    private val data: LiveData<TaskInfo?>,
    private val activity: FragmentActivity,
    private val task: PaintingTaskBrief,
    private val handler: UgcTaskClickHandler,
    private val fragment: UgcFragment
) : Observer<TaskInfo?> {
    override fun onChanged(info: TaskInfo?) {
        data.removeObservers(activity)
        if (task.executeStatus == ExecuteStatus.Done) {
            handler.showTaskDetail(task.id)
        } else if (task.diamondPrice > 0) {
            if (fragment.unlockTaskInfos.any { it.id == task.id }) {
                handler.handleTaskClick(task, true)
            } else {
                fragment.diamondViewModel?.getDiamondCount()
                CoinStoreDialog.show(activity)
                ToastHelper.makeText(activity, R.string.diamond_insufficient, 1).show()
            }
        } else if (!BuildConfigFlags.enabled) {
            handler.handleTaskClick(task, true)
        } else {
            handler.startUnlockFlow(task)
        }
    }
}
