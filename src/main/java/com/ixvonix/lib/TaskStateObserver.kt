package com.ixvonix.lib

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Decides what a tap on a card of the task list page does once the task's resources have loaded:
 * it stops observing at the first result; a failed load leaves the card closed with a toast. A
 * finished task shows its detail; a priced one opens when unlocked, else the diamond store; without
 * ads it opens directly; otherwise the unlock flow runs.
 */
class TaskStateObserver(
    private val data: LiveData<Resource<PaintingTask>>,
    private val activity: FragmentActivity,
    private val task: PaintingTaskBrief,
    private val handler: PaintingTaskListFragment.TaskItemClickHandler,
    private val fragment: PaintingTaskListFragment
) : Observer<Resource<PaintingTask>> {
    override fun onChanged(resource: Resource<PaintingTask>?) {
        if (resource == null || resource.isLoading) {
            return
        }
        data.removeObservers(activity)
        if (resource.isError) {
            ToastHelper.makeText(activity, R.string.toast_message_task_load_fail, Toast.LENGTH_SHORT).show()
            return
        }
        if (task.executeStatus == ExecuteStatus.Done) {
            handler.showTaskDetail(task.id)
        } else if (task.diamondPrice > 0) {
            if (fragment.unlockTasks.any { it.id == task.id }) {
                handler.openTaskDirectly(task, true)
            } else {
                fragment.diamondViewModel.getDiamondCount()
                DiamondStoreDialog.show(activity)
                ToastHelper.makeText(activity, R.string.diamond_insufficient, 1).show()
            }
        } else if (!BuildConfigFlags.enabled) {
            handler.openTaskDirectly(task, true)
        } else {
            handler.showUnlockFlow(task)
        }
    }
}
