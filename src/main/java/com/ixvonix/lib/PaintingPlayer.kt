package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import com.norsalix.art.model.PaintingTask

/**
 * Replays how a picture was painted: previewBitmap starts as the contour (white where there is no
 * contour file) and each rendered section shows the finished picture's colours through that
 * section's outline, in the order the sections were painted. The same frames feed the share video.
 * [size] is the width of previewBitmap; its height keeps the task's aspect ratio. [blind] tasks
 * have no contour, so they start from white.
 */
open class PaintingPlayer(val task: PaintingTask, val size: Int, val blind: Boolean) {
    var previewBitmap: Bitmap? = null
    var canvas: Canvas? = null
    /** Task coordinates to previewBitmap coordinates. */
    val matrix = Matrix()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    open fun prepare(context: Context) {
        val width = size
        val height = Math.max(1, Math.round(size * task.getHeight().toFloat() / task.getWidth()))
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)
        bitmapCanvas.drawColor(Color.WHITE)
        if (!blind) {
            val contour = BitmapFactory.decodeFile(task.getContourImagePath(context))
            if (contour != null) {
                bitmapCanvas.drawBitmap(contour, null, android.graphics.Rect(0, 0, width, height), paint)
                contour.recycle()
            }
        }
        matrix.setScale(width.toFloat() / task.getWidth(), height.toFloat() / task.getHeight())
        previewBitmap = bitmap
        canvas = bitmapCanvas
    }

    /**
     * The outline of section [sectionId] in task coordinates, or null when the task has no such
     * section.
     */
    open fun findSectionPath(sectionId: Int): Path? {
        for (group in task.getSectionGroupSet()) {
            for (section in group.sectionList) {
                if (section.id == sectionId) {
                    return section.path
                }
            }
        }
        return null
    }

    /**
     * Paints one more section from [finishedBitmap] into previewBitmap and returns it; null when
     * the player is not prepared, the finished picture is gone or the section is unknown.
     */
    open fun renderSection(sectionId: Int, finishedBitmap: Bitmap?): Bitmap? {
        val target = canvas ?: return null
        val finished = finishedBitmap ?: return null
        if (finished.isRecycled) {
            return null
        }
        val sectionPath = findSectionPath(sectionId) ?: return null
        val path = Path(sectionPath)
        path.transform(matrix)
        val bitmap = previewBitmap ?: return null
        target.save()
        target.clipPath(path)
        target.drawBitmap(finished, null, android.graphics.Rect(0, 0, bitmap.width, bitmap.height), paint)
        target.restore()
        return bitmap
    }

    /**
     * Renders one section and adds the result to [encoder] as a video frame; false when nothing
     * was rendered (no frame is added then).
     */
    fun encodeSection(encoder: VideoEncoder, sectionId: Int, finishedBitmap: Bitmap?): Boolean {
        val frame = renderSection(sectionId, finishedBitmap) ?: return false
        encoder.addFrame(frame)
        return true
    }

    fun release() {
        canvas = null
        previewBitmap?.recycle()
        previewBitmap = null
    }
}
