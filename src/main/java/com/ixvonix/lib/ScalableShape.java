/*
 * Path with fill and stroke paints that can be moved and rescaled. It tracks the current offset
 * and scale so that each change replaces the previous one instead of compounding it.
 */
package com.ixvonix.lib;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class ScalableShape {
    public float anchorX = 0f;
    public float anchorY = 0f;
    public float offsetX = 0f;
    public float offsetY = 0f;
    public float scale = 1f;
    public float strokeWidth = 0;
    public boolean locked = false;
    public Matrix matrix = new Matrix();
    public RectF bounds = null;

    public Paint fillPaint = new Paint();
    public Paint strokePaint = new Paint();

    public Path path;

    public ScalableShape() {
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        path = new Path();
    }

    /**
     * Moves the path to an absolute offset. The old offset is removed first, so calling
     * translate(5, 0) twice leaves the path shifted by 5, not 10.
     */
    public void translate(float dx, float dy) {
        path.offset(-offsetX, -offsetY);
        path.offset(dx, dy);
        offsetX = dx;
        offsetY = dy;
    }

    public void setScale(float scale) {
        if (this.scale == scale) return;

        // Scale the path around the origin, then move it back to the scaled offset.
        path.offset(-offsetX, -offsetY);
        // Only the ratio to the current scale is applied, since the path already carries the old
        // scale; going from 2 to 3 scales by 1.5.
        matrix.setScale(scale / this.scale, scale / this.scale, 0, 0);
        path.transform(matrix);
        offsetX *= scale / this.scale;
        offsetY *= scale / this.scale;
        path.offset(offsetX, offsetY);

        // A zero stroke width leaves both paints' widths untouched.
        if (strokeWidth != 0) {
            fillPaint.setStrokeWidth(strokeWidth * scale);
            strokePaint.setStrokeWidth(strokeWidth * scale);
        }

        // The scale is stored last because the ratio above needs the previous scale.
        this.scale = scale;
    }
}
