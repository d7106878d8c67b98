/*
 * Base drawable that owns one anti-aliased fill paint and routes alpha and color filter changes
 * into it, leaving the drawing to subclasses.
 */
package com.ixvonix.lib;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class ColoredPaintDrawable extends Drawable {
    public Paint paint;

    public ColoredPaintDrawable() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setColor(-5592406);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, so the drawable always reports that it may have
        // transparent pixels, whatever alpha is set.
        return -3;
    }
}
