package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Receives the wallpaper-sized bitmap from Glide and passes it to ShareBitmapTask on the io
 * scheduler. The result goes to PreviewResultObserver on the main thread.
 */
class PreviewBitmapTarget(private val activity: FragmentActivity, private val dialogFragment: TaskDetailDialogFragment) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val task = ShareBitmapTask(activity, resource)
        ActionCompletable(task).subscribeOn(SchedulersHolder.io).observeOn(Schedulers2.mainThread()).subscribe(PreviewResultObserver(activity, dialogFragment))
    }

    /**
     * Nothing here keeps a reference to the bitmap.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
