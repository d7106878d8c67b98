/*
 * Runs as a Runnable that loads an animated GIF from previewAnimationUrl into a list row's preview
 * image, sizing the request from the view's current width.
 */
package com.ixvonix.lib

import android.app.Activity

import com.bumptech.glide.Glide

class GifPreviewLoader2(val holder: PaintingTaskAdapter2.PaintingViewHolder, val previewAnimationUrl: String) : Runnable {
    override fun run() {
        val loadContext = holder.previewImage.context
        // Skips the load when the row's Activity is destroyed or finishing, since Glide.with
        // rejects a destroyed Activity.
        if (loadContext is Activity) {
            val activity = loadContext as Activity?
            if (activity!!.isDestroyed) {
                return
            } else if (activity.isFinishing()) {
                return
            }
        }
        val builder = Glide.with(holder.previewImage.context)
                .asGif()
                .load(previewAnimationUrl)
        val previewImageWidth = holder.previewImage.width
        // Width is 0 before layout, so no size is forced then. Otherwise width is capped at 512,
        // and viewType 1 gets a 16:9 tall box: 720 wide becomes 512 by 910, while other types stay
        // square.
        if (previewImageWidth > 0) {
            val width = Math.min(holder.previewImage.width, 512)
            var p = if (holder.viewType == 1) 1.7777778f else 1.0f
            builder.override(width, (width * p).toInt())
        }
        builder.into(holder.previewImage)
    }
}
