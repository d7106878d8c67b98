package com.ixvonix.lib

/**
 * Posted by PreviewTimerTask after the last section: the replay ends and the finished picture is
 * shown again.
 */
class PreviewFinishRunnable(private val dialog: TaskDetailDialogFragment) : Runnable {
    override fun run() {
        dialog.resetPreview()
    }
}
