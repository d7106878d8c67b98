package com.ixvonix.lib

import androidx.lifecycle.Observer

/**
 * Copies the ids of the tasks being processed into the task list page's shownTaskIds, in place:
 * while a task is in that set the page neither opens it nor shows its detail.
 */
class ProcessingTaskSetObserver(private val fragment: PaintingTaskListFragment) : Observer<Set<String>> {
    override fun onChanged(set: Set<String>?) {
        fragment.shownTaskIds.clear()
        if (set != null) {
            fragment.shownTaskIds.addAll(set)
        }
    }
}
