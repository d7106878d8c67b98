package com.ixvonix.lib

import android.graphics.Bitmap

/**
 * Shows one replay frame, painted on the timer thread, in the detail dialog's preview. A null
 * frame (no holder, or a section that drew nothing) leaves the preview as it is.
 */
class PreviewFrameRunnable(private val bitmap: Bitmap?, private val dialog: TaskDetailDialogFragment) : Runnable {
    override fun run() {
        val frame = bitmap ?: return
        if (dialog.isPreviewing && dialog.activity != null && !dialog.isRemoving) {
            dialog.ivPreviewAnimation.setImageBitmap(frame)
        }
    }
}
