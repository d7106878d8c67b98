package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvonix.lib.ElementState;
import com.ixvonix.lib.JigsawElement;
import com.norsalix.art.model.JigsawTask;

/**
 * The jigsaw board: the outline of every cell, and the placed (pinned) pieces filled with their
 * part of the finished picture. Board coordinates are those of the task (2048 wide); the board is
 * scaled to fit the view and centred. A tap reports the piece whose outline holds the point.
 */
public final class JigsawTaskView extends View {
    public static final String TAG = "JigsawTaskView";

    public interface Listener {
        void onElementTapped(JigsawElement element);
    }

    private JigsawTask task;
    private Bitmap image;
    private Listener listener;
    private Rect boardRect = new Rect();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boardPaint = new Paint();
    /**
     * Whether the whole finished picture is shown faintly over the board (the preview button).
     * The listeners read it as finishImageShown, previewShown and isShowingImage; every toggle
     * keeps the three equal.
     */
    public boolean finishImageShown;
    public boolean previewShown;
    public boolean isShowingImage;
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public JigsawTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2f);
        outlinePaint.setColor(Color.parseColor("#66000000"));
        boardPaint.setColor(Color.parseColor("#FFF5F0E6"));
        previewPaint.setAlpha(92);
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

    public final void setTask(JigsawTask task, Bitmap image, Listener listener) {
        this.task = task;
        this.image = image;
        this.listener = listener;
        this.boardRect = new Rect(0, 0, task.getWidth(2048), task.getHeight(2048));
        invalidate();
    }

    /** The board's current zoom: board pixels (2048 wide) to view pixels; 1 before a task is set. */
    public final float getScale() {
        return boardRect.isEmpty() || getWidth() == 0 ? 1f : scale();
    }

    private float scale() {
        return Math.min(getWidth() / (float) boardRect.width(), getHeight() / (float) boardRect.height());
    }

    private float offsetX() {
        return (getWidth() - boardRect.width() * scale()) / 2f;
    }

    private float offsetY() {
        return (getHeight() - boardRect.height() * scale()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (task == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = scale();
        canvas.save();
        canvas.translate(offsetX(), offsetY());
        canvas.scale(scale, scale);
        canvas.drawRect(boardRect, boardPaint);
        outlinePaint.setStrokeWidth(2f / scale);
        for (JigsawElement element : task.getJigsawElementList().elementList) {
            if (element.state == ElementState.PINNED) {
                canvas.save();
                canvas.clipPath(element.path);
                if (image != null) {
                    canvas.drawBitmap(image, null, boardRect, bitmapPaint);
                }
                canvas.restore();
            }
            canvas.drawPath(element.path, outlinePaint);
        }
        if (finishImageShown && image != null) {
            canvas.drawBitmap(image, null, boardRect, previewPaint);
        }
        canvas.restore();
    }

    /** The board with its placed pieces, drawn into a new bitmap of the given width. */
    public final Bitmap renderSnapshot(int width) {
        float scale = width / (float) boardRect.width();
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, Math.round(boardRect.height() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        canvas.drawRect(boardRect, boardPaint);
        for (JigsawElement element : task.getJigsawElementList().pinnedElements()) {
            canvas.save();
            canvas.clipPath(element.path);
            if (image != null) {
                canvas.drawBitmap(image, null, boardRect, bitmapPaint);
            }
            canvas.restore();
        }
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (task == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float scale = scale();
            int x = Math.round((event.getX() - offsetX()) / scale);
            int y = Math.round((event.getY() - offsetY()) / scale);
            JigsawElement tapped = findElement(x, y);
            if (tapped != null && listener != null) {
                listener.onElementTapped(tapped);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The piece whose outline holds the board point, or null. */
    private JigsawElement findElement(int x, int y) {
        for (JigsawElement element : task.getJigsawElementList().elementList) {
            RectF bounds = new RectF();
            element.path.computeBounds(bounds, true);
            if (!bounds.contains(x, y)) {
                continue;
            }
            Region region = new Region();
            region.setPath(element.path, new Region(Math.round(bounds.left), Math.round(bounds.top),
                    Math.round(bounds.right), Math.round(bounds.bottom)));
            if (region.contains(x, y)) {
                return element;
            }
        }
        return null;
    }
}
