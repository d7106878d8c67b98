/*
 * An image view that paints a bitmap over its own content and then erases a filled circle from it,
 * so whatever lies beneath shows through that hole. Callers set the bitmap, its offset, the circle
 * centre and the radius through public fields. When revealAnimator ends, the view hides itself and
 * recycles the bitmap. hideAndRecycle reaches the same final state without waiting for the
 * animator.
 */
package com.norsalix.art.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import kotlin.jvm.internal.Intrinsics;


public final class PaintingRevealImageView extends AppCompatImageView {
    /**
     * A CLEAR-mode paint. Every pixel the circle covers becomes fully transparent, whatever colour
     * this paint has.
     */
    @NonNull
    public final Paint clearPaint;
    @NonNull
    public final ValueAnimator revealAnimator;
    @NonNull
    public Paint bitmapPaint;
    @NonNull
    public final PointF revealCenter;
    /**
     * This is null both before a bitmap is set and after it has been recycled, and onDraw then
     * draws nothing extra.
     */
    @Nullable
    public Bitmap bitmap;
    /**
     * This is the radius of the erased circle in view pixels. A radius of 0 erases nothing.
     */
    public float revealRadius;
    /**
     * bitmapX and bitmapY give the top-left offset for drawing the bitmap inside this view.
     */
    public float bitmapX;
    public float bitmapY;

    public static final String TAG = PaintingRevealImageView.class.getSimpleName();

    public PaintingRevealImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setColor(Color.WHITE);
        bitmapPaint.setStyle(Paint.Style.FILL);

        clearPaint = new Paint();
        // The software layer gives the view its own buffer, so the CLEAR circle erases this view's
        // pixels there.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        revealAnimator = new ValueAnimator();
        revealAnimator.setInterpolator(new AccelerateInterpolator());
        revealAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the reveal finishes, the view is hidden before the bitmap is freed, so no
                // later draw uses it.
                setVisibility(View.GONE);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                // Setting the field to null makes onDraw skip the recycled bitmap instead of
                // drawing it.
                bitmap = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        revealCenter = new PointF();
    }

    public PaintingRevealImageView(Context context) {
        this(context, null, 0);
    }

    public PaintingRevealImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This frees the bitmap at once and leaves the view in the same state as a finished reveal:
     * gone, with no bitmap.
     */
    public final void hideAndRecycle() {
        clearAnimation();
        setVisibility(View.GONE);
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = revealCenter.x;
        float centerY = revealCenter.y;
        // Nothing is drawn over the image content unless a bitmap is set.
        if (bitmap != null && canvas != null) {
            // The bitmap goes down first so that the circle drawn next cuts the hole through both
            // the bitmap and the image content under it.
            canvas.drawBitmap(bitmap, bitmapX, bitmapY, bitmapPaint);
            canvas.drawCircle(revealCenter.x, revealCenter.y, revealRadius, clearPaint);
        }
    }
}
