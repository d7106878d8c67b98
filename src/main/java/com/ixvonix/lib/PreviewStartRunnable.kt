package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedActivity

/**
 * Runs once the finished screen is laid out: shows the finished picture, then either starts the
 * postponed shared-element transition (whose end plays the entrance animation) or plays the
 * entrance animation at once.
 */
class PreviewStartRunnable(
    private val activity: TaskFinishedActivity,
    private val finishedPath: String,
    private val sharedElementTransition: Boolean
) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.loadPreviewBitmap(finishedPath)
        // onCreate postpones the enter transition only on type 0 pages opened with a shared element.
        if (activity.finishType == 0 && sharedElementTransition) {
            activity.supportStartPostponedEnterTransition()
        } else {
            activity.playEntranceAnimation()
        }
    }
}
