package com.ixvonix.lib

import android.graphics.Bitmap
import com.norsalix.art.activity.TaskFinishedActivity

/**
 * On the detail dialog: shows one replay frame, painted on the timer thread, in the preview; a
 * null frame (no holder, or a section that drew nothing) leaves the preview as it is. On the
 * finish screen: its preview timer found the preview stopped, so the preview animation ends.
 */
class PreviewFrameRunnable private constructor(
        private val bitmap: Bitmap?,
        private val dialog: TaskDetailDialogFragment?,
        private val finishActivity: TaskFinishedActivity?
) : Runnable {

    constructor(bitmap: Bitmap?, dialog: TaskDetailDialogFragment) : this(bitmap, dialog, null)

    constructor(activity: TaskFinishedActivity) : this(null, null, activity)

    override fun run() {
        if (finishActivity != null) {
            finishActivity.stopPreviewAnimation()
            return
        }
        val frame = bitmap ?: return
        val detailDialog = dialog ?: return
        if (detailDialog.isPreviewing && detailDialog.activity != null && !detailDialog.isRemoving) {
            detailDialog.ivPreviewAnimation.setImageBitmap(frame)
        }
    }
}
