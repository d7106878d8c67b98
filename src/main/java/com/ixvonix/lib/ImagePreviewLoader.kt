/*
 * Runnable that loads uri into ivPreview through Analytics2.load, with a listener built from
 * ivLoading, unless the hosting Activity is destroyed or finishing.
 */
package com.ixvonix.lib

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import android.view.View
import com.ixvonix.lib.ViewHideListener as HideLoadingListener

class ImagePreviewLoader(
    val ivPreview: AppCompatImageView,
    val uri: String,
    val ivLoading: View
) : Runnable {
    override fun run() {
        // Skips loading into a view whose Activity is already torn down.
        if (ivPreview.context is Activity && (ivPreview.context as Activity).isDestroyed) {
            return
        }
        if (ivPreview.context is Activity && (ivPreview.context as Activity).isFinishing) {
            return
        }
        val requestBuilder = Analytics2.load(ivPreview, uri)
            .addListener(HideLoadingListener(ivLoading))
        // Before layout the width is 0, so the request keeps its default size.
        if (ivPreview.width > 0) {
            // Example: a 1080 px wide view requests 512×512, and a 300 px view requests 300×300.
            val previewImageSize = Math.min(ivPreview.getWidth(), 512)
            requestBuilder.override(previewImageSize, (previewImageSize * 1f).toInt())
        }
        requestBuilder.into(ivPreview)
    }

}
