/*
 * Loads an animated GIF from a URL into a search-result holder's preview view with Glide. It skips
 * the load when the view's Activity is destroyed or finishing.
 */
package com.ixvonix.lib

import android.app.Activity
import com.bumptech.glide.Glide
import com.ixvonix.lib.SearchResultAdapter.TaskViewHolder

class GifPreviewLoader(
    private val holder: TaskViewHolder,
    private val previewAnimationUrl: String
) : Runnable {
    override fun run() {
        if (holder.previewView.context as? Activity != null) {
            val activity = holder.previewView.context as Activity
            if (activity.isDestroyed) return
            if (activity.isFinishing) return
        }
        val builder = Glide.with(holder.previewView.context)
            .asGif()
            .load(previewAnimationUrl)
        // Width 0 means not yet laid out, so no size override is set; otherwise the size is capped
        // at 512 px square.
        if (holder.previewView.width > 0) {
            val scale = Math.min(holder.previewView.width, 512)
            builder.override(scale, scale)
        }
        builder.into(holder.previewView)
    }
}
