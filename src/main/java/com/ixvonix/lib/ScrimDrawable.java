/*
 * Draws a Material shape and then punches a transparent rectangle through it. The hole paint uses
 * DST_OUT so its fill erases what the shape drew, which needs an offscreen layer: a hosting View
 * is switched to a hardware layer, and otherwise a canvas layer is saved and restored around the
 * drawing. setRect moves the hole and redraws only when a coordinate changes.
 */
package com.ixvonix.lib;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.MaterialShapeDrawable;

public class ScrimDrawable extends MaterialShapeDrawable {
    public final RectF rect;
    public final Paint paint = new Paint(1);
    public int savedLayerId;

    public ScrimDrawable() {
        this(null);
    }

    public ScrimDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super((shapeAppearanceModel != null) ? shapeAppearanceModel : new ShapeAppearanceModel());
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // -1 is opaque white; with DST_OUT only its alpha matters, so the covered area is fully
        // cleared.
        paint.setColor(-1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        rect = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
            }
        } else {
            // The saved id is needed after drawing to restore the canvas to its state before this
            // layer.
            savedLayerId =
                    canvas.saveLayer(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), null);
        }
        super.draw(canvas);
        canvas.drawRect(rect, paint);
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(savedLayerId);
        }
    }

    public void setRect(float left, float top, float right, float bottom) {
        if (left != rect.left || top != rect.top || right != rect.right || bottom != rect.bottom) {
            rect.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
}
