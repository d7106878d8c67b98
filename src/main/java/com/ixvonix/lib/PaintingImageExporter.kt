/*
 * Renders a painting task into a PNG file. It creates an ARGB bitmap at the task's size and fills
 * each section path with its group's delegate colour. If the contour SVG file exists, it loads the
 * contour shapes, rescales them from a 2048-wide layout to the bitmap width and draws them on top.
 * It then writes the bitmap to finishedImagePath.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.norsalix.art.model.PaintingTask
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

object PaintingImageExporter {
    @Throws(FileNotFoundException::class)
    fun exportFinishedImage(
        paintingTask: PaintingTask,
        contourSvgPath: String,
        finishedImagePath: String
    ) {
        val b = Bitmap.createBitmap(
            paintingTask.getWidth(),
            paintingTask.getHeight(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(b)
        for (sectionGroup in paintingTask.getSectionGroupSet()) {
            val color = sectionGroup.delegateColor
            for (section in sectionGroup.sectionList) {
                val path = section.path
                // A fresh Paint defaults to FILL style, so each section is drawn as a solid area.
                val paint = Paint()
                paint.color = color
                canvas.drawPath(path, paint)
            }
        }
        val contourSvgFile = File(contourSvgPath)
        // A missing contour file is not an error; the image is saved with colour fills only.
        if (contourSvgFile.exists()) {
            val contourShapeList = ArrayList<ScalableShape>()
            SvgFileLoader
                .loadSvgValues(contourShapeList, contourSvgFile, false)
            // contour shapes are laid out on a 2048-wide canvas
            val scale1 = canvas.width.toFloat() / 2048
            for (scalableShape in contourShapeList) {
                // Setting locked makes the scale transform apply to a shape's path only once.
                if (!scalableShape.locked) {
                    scalableShape.locked = true
                    // Example: a 1024 px wide bitmap gives scale1 0.5, and a shape whose scale is
                    // 2 is scaled by 0.25.
                    scalableShape.matrix.setScale(
                        scale1 / scalableShape.scale,
                        scale1 / scalableShape.scale,
                        0f,
                        0f
                    )
                    scalableShape.scale = 1f
                    scalableShape.path.transform(scalableShape.matrix)
                }
                scalableShape.setScale(1f)
                scalableShape.translate(
                    0f,
                    0f
                )
                // Only an exact FILL or STROKE style is drawn; FILL_AND_STROKE matches neither
                // test.
                if (scalableShape.fillPaint.style == Paint.Style.FILL) {
                    canvas.drawPath(scalableShape.path, scalableShape.fillPaint)
                }
                if (scalableShape.strokePaint.style == Paint.Style.STROKE) {
                    canvas.drawPath(scalableShape.path, scalableShape.strokePaint)
                }
            }
        }
        // The use block closes the stream even if compress throws; PNG is lossless, so 100 has no
        // effect on output.
        FileOutputStream(finishedImagePath).use { fos ->
            b.compress(Bitmap.CompressFormat.PNG, 100, fos)
        }
    }
}
