/*
 * Logs the tap and shows the loading view. It then decodes the finished image file and hands it to
 * WallpaperManager on an io thread. The outcome comes back on the main thread, where either branch
 * hides the loading view before its toast. Nothing happens, not even the log, when the activity
 * holds no task.
 */
package com.ixvonix.lib

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.activity.TaskFinishedActivity
import com.norsalix.art.model.PaintingTask
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * "Set as wallpaper" on the finished screen: the finished picture becomes the device wallpaper
 * (off the main thread, with the loading view up), and a toast tells how it went.
 */
class SetWallpaperClickListener(private val activity: TaskFinishedActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val task = activity.paintingTask ?: return
        val bundle = Bundle()
        bundle.putString("button", "wallpaper")
        EventTracker.COMPANION.logEvent(activity.getPageName() + "_onClick", bundle)
        activity.showLoading()
        val finishedPath = PaintingTask.getFinishedImagePath(activity, task.id)
        Completable.fromAction {
            // A file that is missing or cannot be decoded gives null, which becomes an error, so
            // the failure toast shows.
            val bitmap = BitmapFactory.decodeFile(finishedPath) ?: throw IllegalStateException("no finished image")
            try {
                WallpaperManager.getInstance(activity).setBitmap(bitmap)
            } finally {
                // The bitmap is recycled whether setBitmap succeeds or throws, and a throw still
                // reaches the error branch.
                bitmap.recycle()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                activity.hideLoading()
                ToastHelper.makeText(activity, R.string.toast_message_set_wallpaper_success, Toast.LENGTH_SHORT).show()
            }, {
                activity.hideLoading()
                ToastHelper.makeText(activity, R.string.toast_message_set_wallpaper_fail, Toast.LENGTH_SHORT).show()
            })
    }
}
