/*
 * A region decoder for a subsampling image view that draws vector shapes instead of decoding an
 * image file. init reports a virtual image size: the width is maxTileSize × 8, and the height
 * follows the painting task's aspect ratio. decodeRegion paints every overlay path that falls
 * within the requested region into an ARGB_4444 bitmap. The shapes are scaled so the task width
 * maps onto the virtual width, then shifted so the region's top-left corner lands at the bitmap
 * origin.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import com.norsalix.art.view.PaintingTaskView

class PaintingTaskRegionDecoder(private val taskDrawingFacility: PaintingRenderer) :
  ImageRegionDecoder {

  override fun init(context: Context?, uri: Uri): Point {
    val scale = 1F
    val maxTilesSize = PaintingTaskView.maxTileSize * 8 * scale
    // For example, a 200×300 task gives a ratio of 1.5; if maxTileSize were 256, the size would be
    // 2048×3072.
    val ratio = taskDrawingFacility.paintingTask.getHeight().toFloat() / taskDrawingFacility.paintingTask.getWidth()
    return Point(maxTilesSize.toInt(), (maxTilesSize * ratio).toInt())
  }

  override fun decodeRegion(sRect: Rect, sampleSize: Int): Bitmap {
    // This uses integer division, so a region 1024 wide at sampleSize 4 gives a bitmap 256 wide.
    val width = (sRect.right - sRect.left) / sampleSize
    val height = (sRect.bottom - sRect.top) / sampleSize
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444 )
    val canvas = Canvas(bitmap)

    val areaWidth = taskDrawingFacility.paintingTask.getWidth().toFloat()
    val scale = 1F
    // This maps task coordinates to bitmap pixels: the virtual width divided by sampleSize, then
    // divided by the task width.
    val tileScale = PaintingTaskView.maxTileSize * 8 * scale / sampleSize / areaWidth
    val strokeMinThreshold = 5F
    val viewRect = Rect(0, 0, width, height)

    // Each shape's scale and offset are changed for every tile, so the lock keeps two tiles from
    // transforming the same shapes at once.
    synchronized(taskDrawingFacility) {
    taskDrawingFacility.overlayPaths.forEach { shape ->
      shape.scale = tileScale
      shape.translate(-sRect.left / sampleSize.toFloat(), -sRect.top / sampleSize.toFloat())
      var inView = true
      // A shape with no bounds skips this test and is always drawn.
      shape.bounds?.let { bounds ->
        inView =
          (viewRect.right > bounds.left * shape.scale + shape.offsetX - strokeMinThreshold
            && bounds.right * shape.scale + shape.offsetX + strokeMinThreshold > viewRect.left) &&
            (viewRect.bottom > bounds.top * shape.scale + shape.offsetY - strokeMinThreshold
              && bounds.bottom * shape.scale + shape.offsetY + strokeMinThreshold > viewRect.top)
        // return@forEach skips only this shape; the loop continues with the next one.
        if (!inView) {
          return@forEach
        }
      }
      // Fill and stroke are checked separately, and the fill is drawn first.
      if (shape.fillPaint.style == Paint.Style.FILL) {
        canvas.drawPath(shape.path, shape.fillPaint)
      }
      if (shape.strokePaint.style == Paint.Style.STROKE) {
        canvas.drawPath(shape.path, shape.strokePaint)
      }
    }
    }
    return bitmap
  }

  /**
   * Nothing is held here that needs releasing, and the decoder is ready at once because there is
   * nothing to load.
   */
  override fun recycle() {
  }

  override fun isReady(): Boolean {
    return true
  }
}
