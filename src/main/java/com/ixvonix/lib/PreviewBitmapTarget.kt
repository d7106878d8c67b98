package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Receives the wallpaper-sized bitmap from Glide and passes it to ShareBitmapTask on the io
 * scheduler. The result goes to WallpaperSetObserver2 on the main thread.
 */
class PreviewBitmapTarget(private val activity: FragmentActivity, private val dialogFragment: TaskDetailDialogFragment?) : CustomTarget<Bitmap>() {
    private var chooser: ChooseTemplateDialog? = null

    /** The template chooser's preview: the bitmap goes into its preview image. */
    constructor(chooser: ChooseTemplateDialog, host: FragmentActivity) : this(host, null) {
        this.chooser = chooser
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        chooser?.let { it.ivPreview?.setImageBitmap(resource); return }
        val dialogFragment = dialogFragment ?: return
        val task = ShareBitmapTask(activity, resource)
        Completable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(WallpaperSetObserver2(activity, dialogFragment))
    }

    /**
     * Nothing here keeps a reference to the bitmap.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
