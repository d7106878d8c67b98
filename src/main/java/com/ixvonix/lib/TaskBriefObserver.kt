package com.ixvonix.lib

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedActivity
import com.norsalix.art.model.PaintingTask

/**
 * Takes the finished picture once it is loaded: the download and share buttons are enabled, the
 * replay player is prepared at the preview's width with the sections in painted order, and the
 * replay starts (startPreviewAnimation waits for the entrance animation where it must). Only the
 * first loaded picture is taken; observing then stops.
 */
class TaskBriefObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: TaskFinishedActivity,
    private val taskId: String,
    private val from: String?
) : Observer<Resource<PaintingTask>> {
    override fun onChanged(resource: Resource<PaintingTask>?) {
        if (resource == null || !resource.isSuccess()) return
        val task = resource.data ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        activity.paintingTaskViewModel.taskLiveData.removeObservers(lifecycleOwner)
        activity.paintingTask = task
        activity.ivDownload.isEnabled = true
        activity.tvDownload.isEnabled = true
        activity.ivShare.isEnabled = true
        activity.tvShare.isEnabled = true

        activity.previewSectionList = activity.getSectionIndices(task).toMutableList()
        activity.previewFrameIndex = 0
        val player = activity.createPainter(task, activity.getPreviewWidth())
        try {
            player.prepare(activity)
        } catch (e: Exception) {
            player.release()
            return
        }
        activity.previewPlayer = player
        activity.startPreviewAnimation(task)
    }
}
