package com.ixvonix.lib

import android.app.Activity
import com.bumptech.glide.Glide
import kotlin.math.min

/**
 * Loads a card's preview from its URI into the preview image and hides the card's loading view
 * once the picture is there.
 */
class PreviewFromUriRunnable(
    private val holder: PaintingTaskAdapter2.PaintingViewHolder,
    private val uri: String
) : Runnable {
    override fun run() {
        val context = holder.previewImage.context
        // Glide refuses a destroyed activity, so a closing host skips the load.
        if (context is Activity && (context.isDestroyed || context.isFinishing)) return
        val builder = Glide.with(context).load(uri).addListener(ViewHideListener(holder.loadingView))
        if (holder.previewImage.width > 0) {
            val width = min(holder.previewImage.width, 512)
            // Wallpaper cards (view type 1) are 16:9 tall, the others square.
            builder.override(width, (width * (if (holder.viewType == 1) 16f / 9f else 1f)).toInt())
        }
        builder.into(holder.previewImage)
    }
}
