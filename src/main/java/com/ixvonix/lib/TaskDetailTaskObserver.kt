package com.ixvonix.lib

import android.app.Activity
import androidx.lifecycle.Observer
import com.norsalix.art.model.PaintingTask

/**
 * Receives the detail dialog's task from the task view model: once it has loaded, keeps it on the
 * dialog and lets PreviewLoader fill the preview and the buttons for it, when the views exist.
 */
class TaskDetailTaskObserver(private val activity: Activity, private val dialog: TaskDetailDialogFragment) : Observer<Resource<PaintingTask>> {
    override fun onChanged(resource: Resource<PaintingTask>?) {
        val task = resource?.data ?: return
        if (activity.isFinishing) {
            return
        }
        dialog.task = task
        dialog.view?.post(PreviewLoader(dialog))
    }
}
