package com.ixvonix.lib

import androidx.appcompat.widget.AppCompatImageView
import com.free.jigsaw.puzzles.games.halloween.R

/**
 * Shows on the detail dialog's video controller whether the replay runs: the pause icon while it
 * plays, the replay icon otherwise. Runs on the UI thread; does nothing before the view exists.
 */
class PreviewStateRunnable(private val dialog: TaskDetailDialogFragment) : Runnable {
    override fun run() {
        val controller = dialog.view?.findViewById<AppCompatImageView>(R.id.iv_video_controller) ?: return
        controller.setImageResource(if (dialog.isPreviewing) R.drawable.ic_suspend else R.drawable.ic_replay)
    }
}
