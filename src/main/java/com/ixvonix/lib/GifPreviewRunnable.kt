package com.ixvonix.lib

import android.app.Activity
import com.bumptech.glide.Glide
import kotlin.math.min

/**
 * Plays a card's animated GIF preview in its preview image, at most 512 px wide.
 */
class GifPreviewRunnable(
    private val holder: PaintingTaskAdapter2.PaintingViewHolder,
    private val gifPreview: String
) : Runnable {
    override fun run() {
        val context = holder.previewImage.context
        // Glide refuses a destroyed activity, so a closing host skips the load.
        if (context is Activity && (context.isDestroyed || context.isFinishing)) return
        val builder = Glide.with(context).asGif().load(gifPreview)
        if (holder.previewImage.width > 0) {
            val width = min(holder.previewImage.width, 512)
            // Wallpaper cards (view type 1) are 16:9 tall, the others square.
            builder.override(width, (width * (if (holder.viewType == 1) 16f / 9f else 1f)).toInt())
        }
        builder.into(holder.previewImage)
    }
}
