package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.norsalix.art.model.PaintingTask

/**
 * A painter that paints a task onto [paintBitmap]: [bitmapWidth] wide, its height ([bitmapHeight])
 * after the task's aspect ratio. A subclass sets up the canvas ([initCanvas], run by [prepare]) and
 * draws one jigsaw piece ([drawJigsawPaths]: the piece's outline filled from a source picture),
 * e.g. PaintingCanvasRenderer. [isPlayer]: painting for a replay rather than a still picture.
 */
abstract class PaintingCallback(
    @JvmField val task: PaintingTask,
    @JvmField val bitmapWidth: Int,
    @JvmField val isPlayer: Boolean
) {
    @JvmField
    val bitmapHeight: Int = Math.max(1, Math.round(bitmapWidth * task.getHeight().toFloat() / task.getWidth()))
    @JvmField
    var paintBitmap: Bitmap? = null
    @JvmField
    var paintCanvas: Canvas? = null
    @JvmField
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /** Creates [paintBitmap] and [paintCanvas]. */
    abstract fun initCanvas(context: Context)

    /** Draws piece [index] cut out of [bitmap]; returns the picture painted so far. */
    open fun drawJigsawPaths(index: Int, bitmap: Bitmap?): Bitmap? = paintBitmap

    fun prepare(context: Context) {
        initCanvas(context)
    }

    /** The replay is to start over (the finished screen's picture tapped): the canvas is made blank again. */
    fun onFinished(context: Context) {
        release()
        prepare(context)
    }

    fun release() {
        paintCanvas = null
        paintBitmap?.recycle()
        paintBitmap = null
    }
}
