package com.ixvonix.lib

import android.graphics.Bitmap
import com.norsalix.art.activity.TaskFinishedActivity

/**
 * Shows one replay frame, painted on the preview timer's thread, in the finished screen's preview.
 * A null frame (the section drew nothing) leaves the preview as it is.
 */
class PreviewBitmapRunnable(private val bitmap: Bitmap?, private val activity: TaskFinishedActivity) : Runnable {
    override fun run() {
        val frame = bitmap ?: return
        if (activity.isFinishing || activity.isDestroyed || frame.isRecycled) return
        activity.ivPreviewAnimation.setImageBitmap(frame)
    }
}
