package com.ixvonix.lib

/**
 * Whether a picture's painting progress is stored (a row of execute_state). Reads the database, so
 * callers run it off the main thread.
 */
object PaintingTaskRecords {
    @JvmStatic
    fun isRecorded(taskId: String): Boolean {
        return AppComponent2.get().database().executeStateDao().get(taskId) != null
    }
}
