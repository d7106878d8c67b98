package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedActivity
import com.norsalix.art.model.PaintingTask

/**
 * Runs when the replay has shown every section: the preview goes back to the finished picture.
 */
class PreviewDoneRunnable(private val activity: TaskFinishedActivity) : Runnable {
    override fun run() {
        val task = activity.paintingTask ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        activity.loadPreviewBitmap(PaintingTask.getFinishedImagePath(activity, task.id))
    }
}
