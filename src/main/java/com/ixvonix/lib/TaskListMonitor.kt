package com.ixvonix.lib

/**
 * Counts the starts of the main task list screen (PaintingApplication.onActivityStarted).
 */
object TaskListMonitor {
    @JvmStatic
    var startCount: Int = 0

    @JvmStatic
    var lastStartTime: Long = 0L

    @JvmStatic
    fun onTaskListStarted() {
        startCount++
        lastStartTime = System.currentTimeMillis()
    }
}
