/*
 * A Runnable that loads an image path into a preview view with Glide and uses ViewHideListener to
 * hide the loading view. It skips the load when the hosting activity is ending.
 */
package com.ixvonix.lib

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlin.math.min

class PreviewImageLoader(val ivPreview: AppCompatImageView, val previewPath: String, val ivLoading: View) : Runnable {

    override fun run() {
        val imageView = ivPreview
        val path = previewPath
        val loadingView = ivLoading
        // Glide refuses to start loads for a destroyed activity, so the check happens before
        // Glide.with.
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isDestroyed) return
            if ((imageView.context as Activity).isFinishing) return
        }
        val view = Glide.with(imageView.context).load(path).addListener(ViewHideListener(loadingView)).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        // Requests a square image capped at 512 pixels: an 800-wide view gets 512×512, and a
        // 300-wide view gets 300×300. A zero width keeps Glide's default sizing.
        if (imageView.width > 0) {
            val width = min(imageView.width, 512)
            view.override(width, (width * 1F).toInt())
        }
        view.into(imageView)
    }

}
