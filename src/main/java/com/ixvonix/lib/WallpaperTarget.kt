package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * "Set as wallpaper" of the finished screen with the recommend list: the finished picture, sized to
 * the screen by Glide, becomes the device wallpaper off the main thread (WallpaperSetterConsumer);
 * WallpaperSetObserver toasts how it went.
 */
class WallpaperTarget(private val activity: TaskFinishedWithRecommendListActivity) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Completable.create(WallpaperSetterConsumer(activity, resource))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WallpaperSetObserver(activity))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        WallpaperSetObserver(activity).onError(IllegalStateException("no finished image"))
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
