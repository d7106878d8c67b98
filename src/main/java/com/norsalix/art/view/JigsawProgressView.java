/*
 * Draws a jigsaw-piece outline filled with animated-looking water whose level follows progress,
 * then overlays a piece-count image. onSizeChanged paints two offset sine waves into a bitmap,
 * wraps it in a horizontally repeating shader and rebuilds the outline path scaled to the view.
 * onDraw positions that shader with a matrix from the water level, wave length, amplitude and
 * shift ratios, fills the path and then draws the cached bitmap chosen by piecesType. The piece
 * bitmaps and the outline's vertical extent are static, so they are decoded or computed once and
 * shared by every instance.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.IntProgression;
import com.ixvonix.lib.IntRanges;
import com.ixvonix.lib.LibStyleable;
import com.ixvonix.lib.NoOp;
import com.ixvonix.lib.ProgressImageView;
import com.norsalix.art.view.JigsawProgressView.Companion.PieceCount;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

/**
 * The [JigsawProgressView] that display jigsaw works in progress
 */
public final class JigsawProgressView extends ProgressImageView {
    /**
     * Gap between the outline's lowest point and the bottom of the 108 grid, as a fraction of 108;
     * 0 means not yet computed, which calcWaveRange checks.
     */
    public static float baseOffset;

    /**
     * Height of the outline on the 108 grid as a fraction of 108; onDraw multiplies the water
     * level by it so 0..1 spans exactly the outline.
     */
    public static float waveRange;

    public static final Companion Companion = new Companion(null);

    public static final int backWaveColor = Color.parseColor("#3C5DD027");

    public static final int frontWaveColor = Color.parseColor("#FF5DD027");

    public static final PieceCount defaultPiecesType = PieceCount.PIECES_36;

    /**
     * Overlay drawables indexed by PieceCount ordinal; pieceBitmaps uses the same index.
     */
    public static final Integer[] pieceImageIds = {R.drawable.img_ing_pieces_36, R.drawable.img_ing_pieces_64, R.drawable.img_ing_pieces_100, R.drawable.img_ing_pieces_144, R.drawable.img_ing_pieces_256, R.drawable.img_ing_pieces_400, R.drawable.img_ing_pieces_12, R.drawable.img_ing_pieces_48, R.drawable.img_ing_pieces_108, R.drawable.img_ing_pieces_192, R.drawable.img_ing_pieces_300};

    /**
     * Decoded once per process by the first instance to run initialize; an entry is only decoded
     * while it is still null.
     */
    public static final Bitmap[] pieceBitmaps = new Bitmap[pieceImageIds.length];

    // Piece outline as x, y pairs on a 108 x 108 grid
    public static final int[] outlinePoints = {41, 5, 42, 6, 44, 6, 45, 7, 47, 7, 48, 8, 50, 8, 51, 9, 53, 9, 54, 10, 55, 10, 56, 11, 57, 11, 58, 12, 59, 12, 62, 15, 62, 16, 63, 17, 62, 18, 62, 19, 61, 20, 60, 20, 59, 21, 59, 22, 58, 23, 58, 25, 59, 26, 59, 28, 63, 32, 65, 32, 66, 33, 73, 33, 76, 30, 76, 25, 78, 23, 83, 23, 84, 24, 85, 24, 86, 25, 87, 25, 88, 26, 89, 26, 90, 27, 91, 27, 93, 29, 94, 29, 95, 30, 96, 30, 98, 32, 99, 32, 100, 33, 100, 35, 99, 36, 99, 37, 97, 39, 97, 40, 96, 41, 96, 42, 94, 44, 94, 45, 93, 46, 93, 47, 92, 48, 92, 49, 91, 50, 91, 53, 90, 54, 90, 56, 91, 57, 91, 58, 92, 59, 97, 59, 100, 62, 100, 64, 101, 65, 101, 66, 100, 67, 100, 70, 98, 72, 98, 73, 96, 75, 95, 75, 94, 76, 89, 76, 88, 75, 88, 74, 86, 72, 84, 72, 83, 73, 82, 73, 79, 76, 79, 77, 78, 78, 78, 79, 77, 80, 77, 82, 76, 83, 76, 85, 75, 86, 75, 87, 74, 88, 74, 90, 73, 91, 73, 94, 72, 95, 70, 95, 69, 94, 67, 94, 66, 93, 64, 93, 63, 92, 61, 92, 60, 91, 59, 91, 58, 90, 56, 90, 55, 89, 54, 89, 50, 85, 50, 84, 49, 83, 53, 79, 53, 78, 54, 77, 54, 75, 53, 74, 53, 73, 52, 72, 52, 71, 50, 69, 49, 69, 48, 68, 46, 68, 45, 67, 40, 67, 39, 68, 38, 68, 36, 70, 36, 75, 34, 77, 28, 77, 27, 76, 26, 76, 25, 75, 24, 75, 22, 73, 21, 73, 20, 72, 19, 72, 18, 71, 17, 71, 15, 69, 14, 69, 12, 67, 12, 65, 14, 63, 14, 62, 15, 61, 15, 60, 17, 58, 17, 57, 18, 56, 18, 55, 19, 54, 19, 53, 20, 52, 20, 51, 21, 50, 21, 48, 22, 47, 22, 45, 21, 44, 21, 42, 20, 42, 19, 41, 18, 41, 17, 42, 16, 42, 15, 41, 14, 41, 12, 39, 12, 37, 11, 36, 11, 34, 12, 33, 12, 31, 13, 30, 13, 29, 17, 25, 18, 25, 19, 24, 22, 24, 26, 28, 29, 28, 33, 24, 33, 23, 34, 22, 34, 21, 35, 20, 35, 18, 36, 17, 36, 16, 37, 15, 37, 13, 38, 12, 38, 10, 39, 9, 39, 7};

    /**
     * Vertical wave scale relative to the 0.05 amplitude baked into the wave bitmap: 0.05 draws it
     * unchanged, 0.1 doubles it.
     */
    public float amplitudeRatio;

    /**
     * Wave amplitude in pixels, 5% of the view height, used only while baking the bitmap.
     */
    public float amplitudePx;

    /**
     * Fill level from 0 (outline bottom) to 1 (outline top); setProgress stores progress / 100
     * here.
     */
    public float waterLevelRatio;

    /**
     * Half the view height: the baked waves centre on it, and onDraw uses it in the scale pivot.
     */
    public float waterLevelPx;

    /**
     * Horizontal stretch relative to the baked bitmap; onDraw scales by this / 2, so the default 2
     * leaves it unscaled.
     */
    public float waveLengthRatio;

    /**
     * Radians per pixel, π / width, so sin() runs from 0 to π across the view width.
     */
    public double waveFrequency;

    public float viewWidth;

    /**
     * Horizontal shift as a fraction of the view width, applied as a shader translation in onDraw.
     */
    public float waveShiftRatio;

    public int frontColor;

    public int backColor;

    public PieceCount piecesType;

    /**
     * Null until onSizeChanged sees a non-zero size; onDraw fills the outline only when this is
     * set.
     */
    public BitmapShader waveShader;

    public Matrix shaderMatrix;

    public Paint paint;

    public Path wavePath;

    /**
     * Destination rectangle reused by onDraw when the overlay bitmap must be stretched to the
     * view.
     */
    public final Rect bounds;

    public JigsawProgressView(Context context) {
        // This constructor skips readAttributes, so it creates the matrix and anti-aliased paint
        // itself.
        super(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
        initialize();
        this.shaderMatrix = new Matrix();
        this.paint = new Paint();
        Paint paint = this.paint;
        Intrinsics.checkNotNull(paint);
        paint.setAntiAlias(true);
    }

    public JigsawProgressView(Context context, AttributeSet set) {
        super(context, set, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(set, "attrs");
        // initialize runs first to set defaults; readAttributes then overrides them with any XML
        // values.
        initialize();
        readAttributes(set);
    }

    public JigsawProgressView(Context context, AttributeSet set, int i) {
        super(context, set, i);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(set, "attrs");
        initialize();
        readAttributes(set);
    }

    /**
     * Creates the matrix and paint, then reads the styled attributes by index; each default equals
     * the one initialize set. The index-3 value is matched against PieceCount ordinals, and an
     * unmatched value throws NoSuchElementException before recycle() is reached.
     */
    public final void readAttributes(AttributeSet attributeSet) {
        this.shaderMatrix = new Matrix();
        this.paint = new Paint();
        Paint paint = this.paint;
        Intrinsics.checkNotNull(paint);
        paint.setAntiAlias(true);
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, LibStyleable.JigsawProgressView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyledAttributes(\n            attrs,\n            R.styleable.JigsawProgressView, 0, 0\n        )");
        this.amplitudeRatio = obtainStyledAttributes.getFloat(0, 0.05f);
        this.waterLevelRatio = obtainStyledAttributes.getFloat(6, 0.5f);
        this.waveLengthRatio = obtainStyledAttributes.getFloat(4, 2.0f);
        this.waveShiftRatio = obtainStyledAttributes.getFloat(5, 0.0f);
        this.frontColor = obtainStyledAttributes.getColor(2, frontWaveColor);
        this.backColor = obtainStyledAttributes.getColor(1, backWaveColor);
        int typeOrdinal = obtainStyledAttributes.getColor(3, defaultPiecesType.ordinal());
        PieceCount match = null;
        for (PieceCount pieceCount : PieceCount.values()) {
            if (pieceCount.ordinal() == typeOrdinal) {
                match = pieceCount;
            }
            if (match != null) {
                break;
            }
        }
        if (match == null) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        this.piecesType = match;
        obtainStyledAttributes.recycle();
    }

    /**
     * Rebuilds wavePath from outlinePoints scaled to i by i2 pixels; a zero dimension leaves an
     * empty path. For a 216 x 216 view both scales are 2, so the first point (41, 5) becomes (82,
     * 10).
     */
    public final void buildWavePath(int i, int i2) {
        if (this.wavePath == null) {
            this.wavePath = new Path();
        }
        if (i == 0 || i2 == 0) {
            Path path = this.wavePath;
            if (path != null) {
                path.reset();
            }
            return;
        }
        float base = 108;
        float scaleX = ((float) i) / base;
        float scaleY = ((float) i2) / base;
        Path path2 = this.wavePath;
        if (path2 != null) {
            path2.reset();
            path2.moveTo(((float) outlinePoints[0]) * scaleX, ((float) outlinePoints[1]) * scaleY);
            // Walks the remaining points as pairs: indexes 2, 4, … up to the last x index, reading
            // y from the next slot.
            IntProgression progression = IntRanges.step(IntRanges.until(2, outlinePoints.length), 2);
            int first = progression.first;
            int last = progression.last;
            int step = progression.step;
            // Skips the loop when the progression is empty, which happens if the outline holds
            // only one point.
            if (step > 0 && first <= last || step < 0 && last <= first) {
                while (true) {
                    int next = first + step;
                    path2.lineTo(((float) outlinePoints[first]) * scaleX, ((float) outlinePoints[first + 1]) * scaleY);
                    if (first == last) {
                        break;
                    }
                    first = next;
                }
            }
            // close() joins the last point back to the first so the fill has no gap.
            path2.close();
        }
    }

    public final float getAmplitudeRatio() {
        return this.amplitudeRatio;
    }

    public final PieceCount getPiecesType() {
        return this.piecesType;
    }

    @Override
    public int getProgress() {
        return super.getProgress();
    }

    public final float getWaterLevelRatio() {
        return this.waterLevelRatio;
    }

    public final float getWaveLengthRatio() {
        return this.waveLengthRatio;
    }

    public final float getWaveShiftRatio() {
        return this.waveShiftRatio;
    }

    /**
     * Fills the outline through the positioned wave shader, then draws the overlay on top. The
     * scale pivot and y translation place the water line at (1 − offset) × height. With
     * waterLevelRatio 0, offset is baseOffset and the line sits at the outline's bottom. With 1,
     * it reaches the outline's top. With the default ratios 2 and 0.05 the scale is 1 × 1.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (this.waveShader != null) {
            Paint paint = this.paint;
            Intrinsics.checkNotNull(paint);
            // The shader is reattached only if the paint has lost it, such as after an earlier
            // draw ran without a shader.
            if (paint.getShader() == null) {
                Paint paint2 = this.paint;
                Intrinsics.checkNotNull(paint2);
                paint2.setShader(this.waveShader);
            }
            Matrix matrix = this.shaderMatrix;
            Intrinsics.checkNotNull(matrix);
            matrix.setScale(this.waveLengthRatio / 2.0f, this.amplitudeRatio / 0.05f, 0.0f, waveRange * this.waterLevelPx);
            float offset = waveRange * this.waterLevelRatio + baseOffset;
            Matrix matrix2 = this.shaderMatrix;
            Intrinsics.checkNotNull(matrix2);
            // The y shift moves the bitmap's half-height water line to the target level; CLAMP
            // extends the bitmap's top and bottom rows beyond its edges.
            matrix2.postTranslate(this.waveShiftRatio * ((float) getWidth()), (0.5f - offset) * ((float) getHeight()));
            BitmapShader bitmapShader = this.waveShader;
            Intrinsics.checkNotNull(bitmapShader);
            bitmapShader.setLocalMatrix(this.shaderMatrix);
            Path path = this.wavePath;
            if (path != null && canvas != null) {
                Paint paint3 = this.paint;
                Intrinsics.checkNotNull(paint3);
                canvas.drawPath(path, paint3);
            }
        } else {
            // With no shader yet, the paint is cleared so the overlay below is drawn plainly.
            Paint paint4 = this.paint;
            Intrinsics.checkNotNull(paint4);
            paint4.setShader(null);
        }
        // The overlay is looked up by ordinal, so pieceImageIds must stay in PieceCount order.
        Bitmap bitmap = pieceBitmaps[this.piecesType.ordinal()];
        if (bitmap != null) {
            // A bitmap that already matches the view size is drawn 1:1; any other size is
            // stretched into bounds.
            if (bitmap.getHeight() == getHeight() && bitmap.getWidth() == getWidth()) {
                if (canvas != null) {
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.paint);
                }
            } else {
                Rect rect = this.bounds;
                rect.set(0, 0, getWidth(), getHeight());
                if (canvas != null) {
                    canvas.drawBitmap(bitmap, (Rect) null, rect, this.paint);
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.waveFrequency = Math.PI / ((double) getWidth());
        this.amplitudePx = ((float) getHeight()) * 0.05f;
        this.waterLevelPx = ((float) getHeight()) * 0.5f;
        this.viewWidth = (float) getWidth();
        if (getWidth() > 0 && getHeight() > 0) {
            Bitmap waveBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(waveBitmap);
            Paint wavePaint = new Paint();
            wavePaint.setStrokeWidth(2.0f);
            wavePaint.setAntiAlias(true);
            // Loops cover width + 1 columns and draw to height + 1, so the last pixel column and
            // row are covered.
            int width = getWidth() + 1;
            int height = getHeight() + 1;
            float[] waveTops = new float[width];
            wavePaint.setColor(this.backColor);
            if (width > 0) {
                int x = 0;
                while (true) {
                    int next = x + 1;
                    // Back wave top at column x is the water level plus amplitude × sin(π x /
                    // width); each top is kept for the front wave.
                    float top = (float) (this.waterLevelPx + (this.amplitudePx * Math.sin(this.waveFrequency * ((double) x))));
                    float lineX = (float) x;
                    // Each column is a vertical 2 px line from the wave top to the bottom, which
                    // fills everything below the curve.
                    canvas.drawLine(lineX, top, lineX, (float) height, wavePaint);
                    waveTops[x] = top;
                    if (next >= width) {
                        break;
                    }
                    x = next;
                }
            }
            wavePaint.setColor(this.frontColor);
            // The front wave is the back wave shifted by a quarter of the width
            int shift = (int) (this.viewWidth / 4);
            if (width > 0) {
                int x = 0;
                while (true) {
                    int next = x + 1;
                    // The modulo wraps the index: with width 400 the arrays hold 401 tops and the
                    // shift is 100, so column 350 reuses top 49.
                    float top = waveTops[(shift + x) % width];
                    float lineX = (float) x;
                    canvas.drawLine(lineX, top, lineX, (float) height, wavePaint);
                    if (next >= width) {
                        break;
                    }
                    x = next;
                }
            }
            // REPEAT tiles the waves sideways when the matrix shifts or stretches them; CLAMP
            // stops vertical tiling.
            this.waveShader = new BitmapShader(waveBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            Paint paint3 = this.paint;
            Intrinsics.checkNotNull(paint3);
            paint3.setShader(this.waveShader);
        }
        // Runs even for a zero size, which resets the path so nothing stale is drawn.
        buildWavePath(w, h);
    }

    public final void setAmplitudeRatio(float f) {
        // Redraws only when the value actually changes.
        if (!(this.amplitudeRatio == f)) {
            this.amplitudeRatio = f;
            invalidate();
        }
    }

    @Override
    public void setImageResource(int i) {
        super.setImageResource(i);
        PieceCount pieceCount;
        switch (i) {
            case R.drawable.img_library_pieces_100:
                pieceCount = PieceCount.PIECES_100;
                break;
            case R.drawable.img_library_pieces_108:
                pieceCount = PieceCount.PIECES_108;
                break;
            case R.drawable.img_library_pieces_12:
                pieceCount = PieceCount.PIECES_12;
                break;
            case R.drawable.img_library_pieces_144:
                pieceCount = PieceCount.PIECES_144;
                break;
            case R.drawable.img_library_pieces_192:
                pieceCount = PieceCount.PIECES_192;
                break;
            case R.drawable.img_library_pieces_256:
                pieceCount = PieceCount.PIECES_256;
                break;
            case R.drawable.img_library_pieces_300:
                pieceCount = PieceCount.PIECES_300;
                break;
            case R.drawable.img_library_pieces_36:
                pieceCount = PieceCount.PIECES_36;
                break;
            case R.drawable.img_library_pieces_400:
                pieceCount = PieceCount.PIECES_400;
                break;
            case R.drawable.img_library_pieces_48:
                pieceCount = PieceCount.PIECES_48;
                break;
            case R.drawable.img_library_pieces_64:
                pieceCount = PieceCount.PIECES_64;
                break;
            default:
                pieceCount = PieceCount.PIECES_36;
                break;
        }
        this.piecesType = pieceCount;
    }

    public final void setPiecesType(PieceCount pieceCount) {
        Intrinsics.checkNotNullParameter(pieceCount, "<set-?>");
        this.piecesType = pieceCount;
    }

    @Override
    public void setProgress(int i) {
        super.setProgress(i);
        // Progress becomes the fill ratio, e.g. 75 gives 0.75; setWaterLevelRatio redraws only if
        // that ratio changed.
        setWaterLevelRatio(((float) i) / 100.0f);
    }

    public final void setWaterLevelRatio(float f) {
        if (!(this.waterLevelRatio == f)) {
            this.waterLevelRatio = f;
            invalidate();
        }
    }

    /**
     * Requests no redraw; the new ratio is used at the next onDraw.
     */
    public final void setWaveLengthRatio(float f) {
        this.waveLengthRatio = f;
    }

    public final void setWaveShiftRatio(float f) {
        if (!(this.waveShiftRatio == f)) {
            this.waveShiftRatio = f;
            invalidate();
        }
    }

    /**
     * Decodes any missing shared bitmaps, computes the static outline range, and sets defaults. At
     * construction the view has zero size, so buildWavePath only creates an empty path here.
     */
    private void initialize() {
        for (int index = 0; index < pieceBitmaps.length; index++) {
            if (pieceBitmaps[index] == null) {
                pieceBitmaps[index] = BitmapFactory.decodeResource(getResources(), pieceImageIds[index].intValue());
            }
        }
        calcWaveRange();
        buildWavePath(getWidth(), getHeight());
        this.amplitudeRatio = 0.05f;
        this.waveLengthRatio = 2.0f;
        this.waterLevelRatio = 0.5f;
        this.backColor = backWaveColor;
        this.frontColor = frontWaveColor;
        this.piecesType = defaultPiecesType;
    }

    /**
     * Finds the smallest and largest y among the outline points and stores their positions as
     * fractions of 108. If y spans 5 to 95, baseOffset is 13/108 and waveRange is 90/108.
     */
    public final void calcWaveRange() {
        if (baseOffset == 0.0f) {
            int min = outlinePoints[1];
            int max = outlinePoints[1];
            IntProgression progression = IntRanges.step(IntRanges.until(2, outlinePoints.length), 2);
            int first = progression.first;
            int last = progression.last;
            int step = progression.step;
            if (step > 0 && first <= last || step < 0 && last <= first) {
                while (true) {
                    int next = first + step;
                    int pointY = outlinePoints[first + 1];
                    if (pointY > max) {
                        max = pointY;
                    }
                    if (pointY < min) {
                        min = pointY;
                    }
                    if (first == last) {
                        break;
                    }
                    first = next;
                }
            }
            float base = 108;
            baseOffset = (108 - max) / base;
            waveRange = (max - min) / base;
        }
    }

    public static final class Companion {
        public Companion(NoOp marker) {
        }

        /**
         * available pieces count
         * the order must match pieceImageIds, since bitmaps are looked up by ordinal
         */
        public enum PieceCount {
            PIECES_36, PIECES_64, PIECES_100, PIECES_144, PIECES_256,
            PIECES_400, PIECES_12, PIECES_48, PIECES_108, PIECES_192,
            PIECES_300;

            private PieceCount() {
            }

            /**
             * Returns a new array in declaration order, which is also the ordinal order.
             */
            public static final PieceCount[] allCounts() {
                return new PieceCount[] {PIECES_36, PIECES_64, PIECES_100, PIECES_144, PIECES_256, PIECES_400, PIECES_12,
                        PIECES_48, PIECES_108, PIECES_192, PIECES_300};
            }
        }
    }

    {
        // Instance initializers run before every constructor body, so bounds exists on every
        // construction path.
        this.bounds = new Rect();
    }
}
