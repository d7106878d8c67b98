package com.ixvonix.lib

import androidx.lifecycle.Observer

/**
 * Copies the ids of the tasks being processed into a list page's shownTaskIds (the task list page
 * or the Explorer's module list), in place: while a task is in that set the page does not open it.
 */
class ProcessingTaskSetObserver(private val shownTaskIds: MutableSet<String>) : Observer<Set<String>> {
    constructor(fragment: PaintingTaskListFragment) : this(fragment.shownTaskIds)

    constructor(fragment: ModuleListFragment) : this(fragment.shownTaskIds)

    constructor(fragment: DailyLegacyFragment) : this(fragment.shownTaskIds)

    override fun onChanged(set: Set<String>?) {
        shownTaskIds.clear()
        if (set != null) {
            shownTaskIds.addAll(set)
        }
    }
}
