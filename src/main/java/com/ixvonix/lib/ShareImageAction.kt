package com.ixvonix.lib

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.norsalix.art.model.PaintingTask
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * Builds the detail dialog's share image: the finished picture decoded at half size, with the
 * watermark drawn in while the dialog still shows it, saved as JPEG [fileName] in the cache
 * directory and handed to the share chooser. [outputStream] keeps the open stream so that it is
 * closed whatever fails.
 */
class ShareImageAction(
        private val activity: Activity,
        private val fileName: String,
        private val outputStream: Ref.ObjectRef<Any?>,
        private val finishedImagePath: String,
        private val dialog: TaskDetailDialogFragment,
        private val taskType: Int,
        private val task: PaintingTask
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        try {
            val file = File(activity.cacheDir, fileName)
            val stream = FileOutputStream(file)
            outputStream.element = stream
            val options = BitmapFactory.Options()
            options.inMutable = true
            options.inSampleSize = 2
            options.inPreferredConfig = Bitmap.Config.RGB_565
            val bitmap = BitmapFactory.decodeFile(finishedImagePath, options)
            if (dialog.ivWaterMark.visibility != View.GONE) {
                WatermarkHelper.addWatermark(activity, bitmap, taskType)
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            stream.flush()
            bitmap.recycle()
            ShareHelper.shareImage(activity, file, 112, task.id)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.tryOnError(e)
        } finally {
            (outputStream.element as? FileOutputStream)?.close()
        }
    }
}
