/*
 * Timer task that replays a painting section by section. Each tick renders the section at the
 * dialog's currentIndex onto the kept preview bitmap and posts that frame to the UI thread. It
 * stops itself once previewing ends or the list runs out.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity

import java.util.TimerTask

class PreviewTimerTask(private val dialog: TaskDetailDialogFragment, private val activity: FragmentActivity, val sectionIdList: List<Int>) : TimerTask() {
    override fun run() {
        if (!dialog.isPreviewing || dialog.isRemoving || activity.isFinishing || activity.isDestroyed) {
            activity.runOnUiThread(PreviewStopRunnable(dialog))
            // cancel only stops later runs, so this run returns here before the section step below.
            cancel()
            return
        }
        if (dialog.currentIndex < sectionIdList.size) {
            val holder = dialog.holder
            var bitmap: Bitmap? = null
            if (holder != null) {
                val sectionId = sectionIdList[dialog.currentIndex]
                bitmap = holder.renderSection(sectionId, dialog.previewBitmapRef?.get())
            }
            // The index advances even when holder is null, so the replay still reaches the finish
            // branch.
            dialog.currentIndex++
            activity.runOnUiThread(PreviewFrameRunnable(bitmap, dialog))
        } else {
            activity.runOnUiThread(PreviewFinishRunnable(dialog))
            cancel()
        }
    }
}
