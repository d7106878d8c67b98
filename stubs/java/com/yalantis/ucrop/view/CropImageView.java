// Stand-in for uCrop's com.yalantis.ucrop.view.CropImageView (uCrop, not served): an ImageView that shows its picture
// rotated by the current angle and scaled with android.graphics.Matrix so that it covers the crop frame, a centred
// rectangle of the target aspect ratio; outside the frame is dimmed. cropAndSaveImage draws the part of the turned
// picture inside the frame into a new bitmap (at the picture's own resolution) and writes it to the output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImageView extends TransformImageView {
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
        // ImageView draws the matrix inside its padding, while the frame is in view coordinates
        imageMatrix.postTranslate(cropRect.centerX() - getPaddingLeft(), cropRect.centerY() - getPaddingTop());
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

    /**
     * Crops the picture to the frame as it is shown (turned, scaled, ratio) and writes it in the given format to the
     * output Uri of setImageUri, off the main thread; the callback hears the Uri, the crop's top-left in the turned
     * picture and its size, or the failure, on the main thread.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback cropCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        Bitmap source = getViewBitmap();
        Uri output = getImageOutputUri();
        if (source == null || output == null || getDrawable() == null || cropRect.isEmpty()) {
            main.post(() -> cropCallback.onCropFailure(new IllegalStateException("no picture loaded or no crop frame yet")));
            return;
        }
        // picture px -> view px: the drawable's own size (it may differ by density), then the view's matrix
        Drawable drawable = getDrawable();
        Matrix toView = new Matrix();
        toView.setScale(drawable.getIntrinsicWidth() / (float) source.getWidth(), drawable.getIntrinsicHeight() / (float) source.getHeight());
        toView.postConcat(imageMatrix);
        toView.postTranslate(getPaddingLeft(), getPaddingTop());
        // view px per picture px: the matrix turns and scales alike on both axes
        float[] values = new float[9];
        toView.getValues(values);
        float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        int width = Math.max(1, Math.round(cropRect.width() / scale));
        int height = Math.max(1, Math.round(cropRect.height() / scale));
        // picture px -> crop px: through the view, then from the frame's corner back to picture px
        Matrix toCrop = new Matrix(toView);
        toCrop.postTranslate(-cropRect.left, -cropRect.top);
        toCrop.postScale(width / cropRect.width(), height / cropRect.height());
        // where the frame's corner lies in the turned picture
        RectF shown = new RectF(0, 0, source.getWidth(), source.getHeight());
        toView.mapRect(shown);
        int cropX = Math.max(0, Math.round((cropRect.left - shown.left) / scale));
        int cropY = Math.max(0, Math.round((cropRect.top - shown.top) / scale));
        new Thread(() -> {
            try {
                Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cropped);
                canvas.drawBitmap(source, toCrop, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
                // like uCrop, a file Uri is written as a file; other Uris go through the content resolver
                try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                        : getContext().getContentResolver().openOutputStream(output)) {
                    if (out == null || !cropped.compress(compressFormat, compressQuality, out)) {
                        throw new IOException("cannot write " + output);
                    }
                }
                cropped.recycle();
                main.post(() -> cropCallback.onBitmapCropped(output, cropX, cropY, width, height));
            } catch (Exception | OutOfMemoryError e) {
                main.post(() -> cropCallback.onCropFailure(e));
            }
        }, "ucrop-crop").start();
    }
}
