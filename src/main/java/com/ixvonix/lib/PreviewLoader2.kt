/*
 * A Runnable that loads the image at uri into a search result row's preview view through Glide,
 * attaching ItemLoadingListener2 for that holder.
 */
package com.ixvonix.lib

import android.app.Activity
import com.bumptech.glide.Glide

class PreviewLoader2(val holder: SearchResultAdapter.TaskViewHolder, val uri: String) : Runnable {

    override fun run() {
        val context = holder.previewView.context
        // Glide rejects a destroyed Activity, so the load is skipped when the host Activity is
        // destroyed or finishing.
        if (context is Activity) {
            if (context.isDestroyed) {
                return
            }
            if (context.isFinishing) {
                return
            }
        }

        val builder = Glide.with(holder.previewView.context).load(uri)
                .addListener(ItemLoadingListener2(holder))

        // Limit memory usage.
        if (holder.previewView.width > 0) {
            // A 300 px wide view loads at 300x300, an 800 px one at 512x512; a view not yet laid
            // out (width 0) gets no size limit.
            val dim = minOf(holder.previewView.width, 512)
            builder.override(dim, dim)
        }

        builder.into(holder.previewView)
    }
}
