package com.ixvonix.lib

import android.app.Activity
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.content.ContextCompat
import com.free.jigsaw.puzzles.games.halloween.R

/**
 * Paints the detail dialog's festival title with the top-to-bottom gradient of the finish
 * screen's festival title. Posted, so the title has its height.
 */
class FestivalTitleRunnable(private val dialog: TaskDetailDialogFragment, private val activity: Activity) : Runnable {
    override fun run() {
        val title = dialog.tvFestivalTitle
        val colors = intArrayOf(
                ContextCompat.getColor(activity, R.color.finish_activity_festival_information_title_text_color_start),
                ContextCompat.getColor(activity, R.color.finish_activity_festival_information_title_text_color_end)
        )
        title.paint.shader = LinearGradient(0.0f, 0.0f, 0.0f, title.height.toFloat(), colors, null, Shader.TileMode.CLAMP)
        title.invalidate()
    }
}
