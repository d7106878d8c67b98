/*
 * Draws jigsaw pieces onto an opaque offscreen bitmap. initCanvas must run first to create
 * paintBitmap and paintCanvas. drawJigsawPaths then fills each piece's path for the given index
 * with a texture taken from the supplied bitmap, scaling between task, thumbnail and canvas
 * widths.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Shader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.JigsawTask
import com.norsalix.art.model.PaintingTask

class PaintingCanvasRenderer(paintingTask: PaintingTask,
                             bmWidth: Int,
                             isPlayer: Boolean) : PaintingCallback(paintingTask, bmWidth, isPlayer) {
    override fun initCanvas(context: Context) {
        // RGB_565 has no alpha channel, and the fill with -0x1 (opaque white) gives the canvas its
        // white background.
        paintBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565)
        paintCanvas = Canvas(paintBitmap!!)
        paintCanvas!!.drawColor(-0x1)
    }

    /**
     * paintBitmap is returned in every case; a null or recycled source bitmap skips drawing
     * entirely.
     */
    override fun drawJigsawPaths(index: Int, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.isRecycled) {
            return paintBitmap
        }
        // The task is assumed to be a JigsawTask; only elements whose elementId equals index are
        // drawn, and a missing canvas skips them.
        for (jigsawElement in (task as JigsawTask).jigsawElementList.elementList) {
            if (index != jigsawElement.elementId.toInt()) {
                continue
            }
            try {
                val canvas = paintCanvas ?: continue
                val originalPath = Path(jigsawElement.path)
                val matrix = Matrix()
                val originalWidth = task.getWidth()
                // Example: task width 2000 and bitmap width 500 give scale 4, so the path shrinks
                // by 1/4 into bitmap coordinates; with bitmapWidth 1000 the canvas is then scaled
                // by 2.
                val scale = originalWidth.toFloat() / bitmap.width
                // scale the canvas up to the target width when the source bitmap differs
                if (bitmap.width != bitmapWidth) {
                    canvas.save()
                    val imageViewScale = bitmapWidth.toFloat() / bitmap.width.toFloat()
                    canvas.scale(imageViewScale, imageViewScale)
                }
                // restore path size from thumbnail
                matrix.setScale(1 / scale, 1 / scale, 0f, 0f)
                originalPath.transform(matrix)
                // draw the cut path on canvas
                paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                canvas.drawPath(originalPath, paint)
                // This restore pairs with the save above under the same condition, so the scale
                // does not leak into later pieces.
                if (bitmap.width != bitmapWidth) {
                    canvas.restore()
                }
            } catch (e: Throwable) {
                // A failure for one piece is recorded and the loop goes on with the rest.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return paintBitmap
    }
}
