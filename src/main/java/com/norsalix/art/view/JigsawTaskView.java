package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * The jigsaw board: the renderer's picture of the board (placed pieces drawn in, 2048 wide in the
 * pieces' own coordinates), panned and zoomed by the user. Its Listener hears each pan and zoom
 * (JigsawTaskViewListener moves the floating pieces with the board). The preview button shows the
 * finished picture faintly over the board.
 */
public final class JigsawTaskView extends SubsamplingScaleImageView {
    public static final String TAG = "JigsawTaskView";

    /** Told when the board's centre (pan) or scale (zoom) changes. */
    public interface Listener extends SubsamplingScaleImageView.OnStateChangedListener {
    }

    /**
     * Whether the whole finished picture is shown faintly over the board (the preview button).
     * The listeners read it as finishImageShown, previewShown and isShowingImage; every toggle
     * keeps the three equal.
     */
    public boolean finishImageShown;
    public boolean previewShown;
    public boolean isShowingImage;
    /** The faint finished picture drawn over the board while the preview is shown. */
    private Bitmap overlayBitmap;
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public JigsawTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the board picture (kept and drawn as it is: pieces drawn into it later show at the next draw). */
    public final void setBoard(Bitmap board, Bitmap overlay) {
        overlayBitmap = overlay;
        setImage(ImageSource.cachedBitmap(board));
    }

    /** A board point (source pixels) in view pixels, or null while the board is not ready. */
    public final PointF convertCoordinates(float x, float y, PointF out) {
        return sourceToViewCoord(x, y, out == null ? new PointF() : out);
    }

    /** convertCoordinates with its Kotlin defaults: bit 4 of mask gives a new point. */
    public static PointF convertCoordinates$default(JigsawTaskView view, float x, float y, PointF out, int mask) {
        return view.convertCoordinates(x, y, (mask & 4) != 0 ? null : out);
    }

    /** Shows or hides the finished picture over the board. */
    public final void toggleFinishImage() {
        boolean shown = !finishImageShown;
        finishImageShown = shown;
        previewShown = shown;
        isShowingImage = shown;
        invalidate();
    }

    /** The toggle PreviewClickHandler runs when the preview ad closes. */
    public final void togglePreview() {
        toggleFinishImage();
    }

    /** The toggle JigsawTaskCallback runs when the preview ad closes. */
    public final void toggleShowImage() {
        toggleFinishImage();
    }

    /** Whether the finished picture is shown now (hiding it again needs no ad). */
    public final boolean getShowFinishImage() {
        return finishImageShown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (finishImageShown && overlayBitmap != null && isReady()) {
            PointF topLeft = sourceToViewCoord(0, 0);
            PointF bottomRight = sourceToViewCoord(getSWidth(), getSHeight());
            if (topLeft != null && bottomRight != null) {
                canvas.drawBitmap(overlayBitmap, null, new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y), overlayPaint);
            }
        }
    }
}
