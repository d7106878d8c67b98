/*
 * Replaces an image set from a resource with a copy whose top-left corner is rounded, then sets
 * margins by which tag resource was loaded. setImageResource drives both steps through the two
 * margin helpers, which write dp values converted to pixels into the view's MarginLayoutParams.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.dpToPx
import com.ixvonix.lib.toBitmap

class PaintingTaskTagImageView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, set, defStyleAttr) {

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        // Redraw the tag image with rounded corners; failures keep the plain image.
        try {
            val drawable = drawable
            val bitmap = drawable.toBitmap()
            // The radius is 2 dp, truncated to whole pixels.
            val radius = dpToPx(2f).toInt()
            val createBitmap = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(createBitmap)
            val paint = Paint()
            // The rect reaches radius pixels past the right and bottom edges, so those rounded
            // corners fall outside the canvas. For example, a 40x20 bitmap with radius 6 gives a
            // 46x26 rect, and only the top-left corner is cut.
            val rect2 = Rect(0, 0, bitmap.width + radius, bitmap.height + radius)
            val rectF = RectF(rect2)
            val f = radius.toFloat()
            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = -12434878
            canvas.drawRoundRect(rectF, f, f, paint)
            // SRC_IN keeps the bitmap only where the rounded mask was painted, so the mask colour
            // itself never shows.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(
                bitmap,
                rect2,
                rect2,
                paint
            )
            setImageBitmap(createBitmap)
        } catch (e: Exception) {
        }
        // Margins depend on resId, and they are set even when rounding failed. Any other resource
        // resets all four margins to zero.
        when (resId) {
            R.drawable.tag_new -> {
                applyMargins(6, 8, 0, 0)
            }
            R.drawable.img_mark_music -> {
                applyMarginsDp(7.5f, 8.5f, 0f, 0f)
            }
            R.drawable.tag_vip,
            R.drawable.tag_featured,
            R.drawable.tag_hot,
            R.drawable.tag_wallpaper,
            R.drawable.tag_special,
            R.drawable.tag_gift -> {
                applyMarginsDp(10f, 2.5f, 0f, 0f)
            }
            else -> {
                applyMargins(0, 0, 0, 0)
            }
        }
        invalidate()

    }

    /**
     * Takes whole dp values and truncates each converted value to pixels. The cast throws when the
     * view has no MarginLayoutParams.
     */
    fun applyMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParams: ViewGroup.MarginLayoutParams = getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = dpToPx(left.toFloat()).toInt()
        layoutParams.topMargin = dpToPx(top.toFloat()).toInt()
        layoutParams.rightMargin = dpToPx(right.toFloat()).toInt()
        layoutParams.bottomMargin = dpToPx(bottom.toFloat()).toInt()
        setLayoutParams(layoutParams)
    }

    /**
     * Works the same way but accepts fractional dp, such as 7.5.
     */
    fun applyMarginsDp(left: Float, top: Float, right: Float, bottom: Float) {

        val layoutParams: ViewGroup.MarginLayoutParams = getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = dpToPx(left).toInt()
        layoutParams.topMargin = dpToPx(top).toInt()
        layoutParams.rightMargin = dpToPx(right).toInt()
        layoutParams.bottomMargin = dpToPx(bottom).toInt()
        setLayoutParams(layoutParams)

    }
}
