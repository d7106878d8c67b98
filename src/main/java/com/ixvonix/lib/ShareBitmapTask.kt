package com.ixvonix.lib

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Bitmap
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Sets the detail dialog's finished picture, sized to the display, as the device wallpaper. An
 * IOException from the wallpaper manager fails the Completable.
 */
class ShareBitmapTask(private val activity: Activity, private val bitmap: Bitmap) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        WallpaperManager.getInstance(activity).setBitmap(bitmap)
        emitter.onComplete()
    }
}
