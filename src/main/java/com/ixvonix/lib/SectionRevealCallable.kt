package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import com.norsalix.art.model.Section
import kotlin.jvm.internal.Ref
import java.util.concurrent.Callable

/**
 * Paints a tapped section into the renderer's picture: the section's region (the cached bitmap, or
 * one decoded now at the renderer's scale) fills the section's outline on the renderer's canvas.
 * The bitmap used ends up in [bmpRef] so the observer can free it. Answers whether it painted.
 */
class SectionRevealCallable(
    val section: Section,
    val renderer: PaintingRenderer,
    val bmpRef: Ref.ObjectRef<Bitmap?>,
    val scaleX: Float,
    val scaleY: Float
) : Callable<Boolean> {
    override fun call(): Boolean {
        val canvas = renderer.canvas ?: return false
        val bounds = section.regionRect
        var bitmap = bmpRef.element
        if (bitmap == null || bitmap.isRecycled) {
            val decoder = renderer.regionDecoder ?: return false
            if (decoder.isRecycled) return false
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            bitmap = decoder.decodeRegion(
                Rect((bounds.left * scaleX).toInt(), (bounds.top * scaleY).toInt(),
                    (bounds.right * scaleX).toInt(), (bounds.bottom * scaleY).toInt()), options
            ) ?: return false
            bmpRef.element = bitmap
        }
        // The region was decoded at the renderer's scale; the shader maps it back to task pixels.
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = Matrix()
        matrix.setScale(1f / scaleX, 1f / scaleY)
        shader.setLocalMatrix(matrix)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = shader
        val path = section.path
        path.offset(-bounds.left, -bounds.top)
        synchronized(renderer) {
            canvas.save()
            canvas.translate(bounds.left, bounds.top)
            canvas.drawPath(path, paint)
            canvas.restore()
        }
        return true
    }
}
