package com.ixvonix.lib

/**
 * Posted by PreviewTimerTask when the replay is no longer wanted (stopped, dialog removed or
 * activity gone): stops the timer and shows the finished picture again.
 */
class PreviewStopRunnable(private val dialog: TaskDetailDialogFragment) : Runnable {
    override fun run() {
        dialog.resetPreview()
    }
}
