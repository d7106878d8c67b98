package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * The drawable as a bitmap at its intrinsic size (as androidx.core-ktx's Drawable.toBitmap, which
 * is not on the class path): a BitmapDrawable hands back its own bitmap, any other drawable is
 * drawn into a new ARGB_8888 bitmap. A drawable without an intrinsic size throws
 * IllegalArgumentException (Bitmap.createBitmap of 0 or -1 pixels).
 */
fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable && bitmap != null) {
        return bitmap
    }
    val result = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val oldBounds = copyBounds()
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    draw(Canvas(result))
    bounds = oldBounds
    return result
}
