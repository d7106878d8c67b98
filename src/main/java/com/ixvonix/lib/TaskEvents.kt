package com.ixvonix.lib

/**
 * The "a task was chosen" event of the template choosers (TemplateChoiceListener,
 * TaskSelectionListener): it fires on every selection, whether or not the task starts, and is
 * recorded as an analytics event.
 */
object TaskEvents {
    fun onTaskChosen() {
        EventTracker.logEvent("Task_onChosen")
    }
}
