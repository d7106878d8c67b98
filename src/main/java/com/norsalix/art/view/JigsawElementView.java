package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.ixvonix.lib.JigsawElement;
import com.norsalix.art.jigsaw.JigsawRotateDirection;

/**
 * One jigsaw piece waiting in the tray: the part of the finished picture inside the piece's
 * outline, turned by its current rotation. A selected piece gets a frame.
 */
public final class JigsawElementView extends View {
    public final JigsawElement element;
    /** The full finished picture, drawn at board size (2048 wide) and clipped to the piece. */
    private final Bitmap image;
    private final int boardWidth;
    private final int boardHeight;
    private JigsawRotateDirection rotateDirection;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect boardRect;

    public JigsawElementView(Context context, JigsawElement element, JigsawRotateDirection rotateDirection,
                             Bitmap image, int boardWidth, int boardHeight) {
        super(context);
        this.element = element;
        this.rotateDirection = rotateDirection;
        this.image = image;
        this.boardWidth = boardWidth;
        this.boardHeight = boardHeight;
        this.boardRect = new Rect(0, 0, boardWidth, boardHeight);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(Color.parseColor("#FFC107"));
    }

    public final JigsawRotateDirection getRotateDirection() {
        return rotateDirection;
    }

    /** The piece's state (PENDING in the tray, FLOATING on the board, PINNED in place). */
    public final com.ixvonix.lib.ElementState getStatus() {
        return element.state;
    }

    /** Turns the piece a quarter clockwise. */
    public final void rotate() {
        rotateDirection = JigsawRotateDirection.Companion.fromDegree((rotateDirection.cwDegree + 90) % 360);
        invalidate();
    }

    /** Lifts the piece off the tray: a waiting piece becomes a floating one. */
    public final void floatAll() {
        if (element.state == com.ixvonix.lib.ElementState.PENDING) {
            element.setState(com.ixvonix.lib.ElementState.FLOATING);
        }
    }

    /**
     * Matches the piece to the board's zoom once it left the tray. Inside a tray (a LinearLayout)
     * the tray's cell sizes it, so only a piece over the board is scaled.
     */
    public final void setZoom(float zoom, boolean nonLinearParent) {
        float scale = nonLinearParent ? zoom : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }

    /** True once the piece sits outside a tray (a tray is a LinearLayout). */
    public final boolean hasNonLinearParent() {
        return getParent() != null && !(getParent() instanceof android.widget.LinearLayout);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float scale = Math.min(w / (float) element.width, h / (float) element.height) * 0.9f;
        canvas.save();
        canvas.translate(w / 2f, h / 2f);
        canvas.rotate(rotateDirection.cwDegree);
        canvas.scale(scale, scale);
        canvas.translate(-(element.targetX + element.width / 2f), -(element.targetY + element.height / 2f));
        canvas.clipPath(element.path);
        if (image != null) {
            canvas.drawBitmap(image, null, boardRect, bitmapPaint);
        } else {
            canvas.drawColor(Color.LTGRAY);
        }
        canvas.restore();
        if (isSelected()) {
            canvas.drawRect(2f, 2f, w - 2f, h - 2f, framePaint);
        }
    }
}
