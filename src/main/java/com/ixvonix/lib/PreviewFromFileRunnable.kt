/*
 * Loads a painting preview file into an adapter row with Glide, with memory and disk caching
 * turned off and a ViewHideListener attached for the loading view.
 */
package com.ixvonix.lib

import android.app.Activity
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlin.math.min

class PreviewFromFileRunnable internal constructor(private val paintingViewHolder: PaintingTaskAdapter2.PaintingViewHolder, private val previewPath: String) : Runnable {
    override fun run() {
        // Returns early when the hosting activity is destroyed or finishing, so no load starts for
        // it.
        if (paintingViewHolder.previewImage.context is Activity) {
            if ((paintingViewHolder.previewImage.context as Activity).isDestroyed || (paintingViewHolder.previewImage.context as Activity).isFinishing) {
                return
            }
        }
        var requestBuilder: RequestBuilder<Drawable> = Glide.with(paintingViewHolder.previewImage).load(previewPath).addListener(ViewHideListener(paintingViewHolder.loadingView)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        // Overrides the size only after layout: width is capped at 512 and view type 1 is 16:9, so
        // a 720-pixel view decodes at 512 by 910.
        if (paintingViewHolder.previewImage.width > 0) {
            val width: Int = min(paintingViewHolder.previewImage.width, 512)
            val height: Int = (width.toFloat() * (if (paintingViewHolder.viewType == 1) 16f / 9f else 1f)).toInt()
            requestBuilder = requestBuilder.override(width, height)
        }
        requestBuilder.into(paintingViewHolder.previewImage)
    }
}
