// Stand-in for uCrop's com.yalantis.ucrop.view.CropImageView (uCrop, not served): an ImageView that shows its picture
// rotated by the current angle and scaled with android.graphics.Matrix so that it covers the crop frame, a centred
// rectangle of the target aspect ratio; outside the frame is dimmed.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    private final RectF cropRect = new RectF();
    private final Matrix imageMatrix = new Matrix();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float targetAspectRatio;
    private float currentAngle;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        dimPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** Width / height of the crop frame; 0 or less takes the picture's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        updateCropRect();
    }

    public float getCurrentAngle() {
        return currentAngle;
    }

    /** Turns the picture by the given degrees about the frame's centre. */
    public void postRotate(float degrees) {
        currentAngle = (currentAngle + degrees) % 360f;
        setImageToWrapCropBounds(false);
    }

    /** Scales and centres the turned picture so that it covers the crop frame (no animation here). */
    public void setImageToWrapCropBounds(boolean animate) {
        Drawable drawable = getDrawable();
        if (drawable == null || cropRect.isEmpty()) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        RectF turned = new RectF(0, 0, width, height);
        Matrix turn = new Matrix();
        turn.setRotate(currentAngle, width / 2f, height / 2f);
        turn.mapRect(turned);
        float scale = Math.max(cropRect.width() / turned.width(), cropRect.height() / turned.height());
        imageMatrix.reset();
        imageMatrix.postTranslate(-width / 2f, -height / 2f);
        imageMatrix.postRotate(currentAngle);
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(cropRect.centerX(), cropRect.centerY());
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
    }

    private void updateCropRect() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float ratio = targetAspectRatio;
        Drawable drawable = getDrawable();
        if (ratio <= 0 && drawable != null && drawable.getIntrinsicHeight() > 0) {
            ratio = drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        }
        if (ratio <= 0) {
            ratio = width / height;
        }
        float frameWidth = Math.min(width, height * ratio);
        float frameHeight = frameWidth / ratio;
        float left = getPaddingLeft() + (width - frameWidth) / 2f;
        float top = getPaddingTop() + (height - frameHeight) / 2f;
        cropRect.set(left, top, left + frameWidth, top + frameHeight);
        setImageToWrapCropBounds(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }
}
