package com.ixvonix.lib

import android.view.View

/**
 * The detail dialog's video button: renders the replay to a video and shares it.
 */
class DownloadVideoClickListener(private val dialog: TaskDetailDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.downloadVideo()
        Analytics2.logEvent("button", "video", EventTracker.COMPANION, Analytics2.finishName(dialog, Analytics2.nameBuilder("MyWorks"), "_onClick"))
    }
}
