package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.TaskFinishedActivity

/**
 * Play/pause of a replay. On the detail dialog a running replay stops, otherwise it starts again
 * from the first section for the dialog's task. On the finish screen the preview animation stops
 * or goes on from where it stopped.
 */
class VideoControllerClickListener(
        private val dialog: TaskDetailDialogFragment?,
        private val activity: Activity,
        private val taskId: String
) : View.OnClickListener {

    constructor(activity: TaskFinishedActivity, taskId: String) : this(null, activity, taskId)

    override fun onClick(view: View) {
        if (dialog == null) {
            val finishActivity = activity as TaskFinishedActivity
            if (finishActivity.isPreviewPlaying) {
                finishActivity.stopPreviewAnimation()
            } else {
                finishActivity.startPreviewAnimation(finishActivity.paintingTask)
            }
            return
        }
        if (dialog.isPreviewing) {
            dialog.resetPreview()
        } else {
            dialog.currentIndex = 0
            dialog.showPreview(dialog.task)
        }
        // The event name is "MyWorks" + the dialog's share suffix + "_onClick".
        Analytics2.logEvent("button", "play", EventTracker.COMPANION, Analytics2.finishName(dialog, Analytics2.nameBuilder("MyWorks"), "_onClick"))
    }
}
