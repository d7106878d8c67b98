package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Decides what a tap on a card of the task list page does once the task's stored state (its
 * task_info row, null while it has none) has been read; it stops observing at the first value. A
 * finished task shows its detail; a priced one opens when unlocked, else the diamond store; without
 * ads it opens directly; otherwise the unlock flow runs.
 */
class TaskStateObserver(
    private val data: LiveData<TaskInfo?>,
    private val activity: FragmentActivity,
    private val task: PaintingTaskBrief,
    private val handler: PaintingTaskListFragment.TaskItemClickHandler,
    private val fragment: PaintingTaskListFragment
) : Observer<TaskInfo?> {
    override fun onChanged(info: TaskInfo?) {
        data.removeObservers(activity)
        if (task.executeStatus == ExecuteStatus.Done) {
            handler.showTaskDetail(task.id)
        } else if (task.diamondPrice > 0) {
            if (fragment.unlockTasks.any { it.id == task.id }) {
                handler.openTaskDirectly(task, true)
            } else {
                fragment.diamondViewModel.getDiamondCount()
                CoinStoreDialog.show(activity)
                ToastHelper.makeText(activity, R.string.diamond_insufficient, 1).show()
            }
        } else if (!BuildConfigFlags.enabled) {
            handler.openTaskDirectly(task, true)
        } else {
            handler.showUnlockFlow(task)
        }
    }
}
