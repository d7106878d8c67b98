/*
 * Loads an image URI into a view holder's gift preview with Glide, skipping the load when the
 * hosting activity is finishing or destroyed, and capping the requested size once the view has
 * been measured.
 */
package com.ixvonix.lib

import android.app.Activity
import com.bumptech.glide.Glide
import kotlin.math.min

class GiftPreviewLoader(
    val holder: DailyListAdapter.TodayViewHolder,
    val imageUri: String
) : Runnable {
    override fun run() {
        val context = holder.openGiftPreview.context
        if (context is Activity && (context.isDestroyed || context.isFinishing)) {
            return
        }
        val requestBuilder =
            Glide.with(holder.openGiftPreview.context).load(imageUri)
        if (holder.openGiftPreview.width > 0) {
            val width = min(holder.openGiftPreview.width, 512)
            // Height equals width, so a 700 px wide view requests a 512 by 512 image, and a 300 px
            // view requests 300 by 300.
            val height = ((1.0f) * width).toInt()
            requestBuilder.override(width, height)
        }
        requestBuilder.into(holder.openGiftPreview)
    }
}
