/*
 * Draws a ring-shaped progress indicator: an inactive arc for the remaining part and an active arc
 * for the filled part, both starting at the top and going clockwise. Colors and stroke width start
 * from resource defaults and are replaced by layout attributes when an attribute set is given.
 * Callers write the public progress and max fields, which are read only in onDraw; nothing here
 * redraws when they change.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;

public class CircularProgressView extends View {
    /**
     * Shared by both paints and also used to inset the arc bounds, so it must be set before the
     * first draw.
     */
    public float strokeWidth;
    public Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG), inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int progress = 0;
    /**
     * A max of 0 or less draws an empty ring instead of dividing by zero.
     */
    public int max = 0;

    public RectF arcBounds = new RectF();

    public CircularProgressView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Resource defaults are read first so the no-attribute path still gets values. With
     * attributes, indices 0, 1 and 2 are read as active color, inactive color and stroke width,
     * each falling back to the same default. Only the active paint gets a round cap, so the filled
     * arc has rounded ends while the track has square ends.
     */
    public final void initAttributes(Context context, AttributeSet set) {
        int activeColor;
        int inactiveColor;
        Resources mResources = getResources();
        strokeWidth = mResources.getDimension(R.dimen.default_circular_progress_stroke_width);
        activeColor = getResources().getColor(R.color.default_circular_progress_active_color);
        inactiveColor = getResources().getColor(R.color.default_circular_progress_inactive_color);
        if (set != null) {
            TypedArray a = context.obtainStyledAttributes(set, R.styleable.CircularProgressView);
            activeColor = a.getColor(
                    0,
                    getResources().getColor(R.color.default_circular_progress_active_color)
            );
            inactiveColor = a.getColor(
                    1,
                    getResources().getColor(R.color.default_circular_progress_inactive_color)
            );
            strokeWidth = a.getDimension(
                    2,
                    mResources.getDimension(R.dimen.default_circular_progress_stroke_width)
            );
            a.recycle();
        }
        activePaint.setColor(activeColor);
        activePaint.setStyle(Paint.Style.STROKE);
        activePaint.setStrokeWidth(strokeWidth);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setAntiAlias(true);
        inactivePaint.setColor(inactiveColor);
        inactivePaint.setStyle(Paint.Style.STROKE);
        inactivePaint.setStrokeWidth(strokeWidth);
        inactivePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startAngle = 270;
        float offset = strokeWidth / 2;
        float sweepAngle;
        // The bounds are inset by half the stroke so the stroke stays inside the view; for
        // example, a width of 100 and a stroke of 10 give an arc from 5 to 95.
        arcBounds.set(offset, offset, getWidth() - offset, getHeight() - offset);
        if (max > 0) {
            // The multiplication happens before the division so integer progress keeps its
            // precision; for example, progress 30 of max 120 gives 10800 / 120 = 90 degrees.
            sweepAngle = (float) (progress * 360) / max;
        } else {
            sweepAngle = 0;
        }
        // A negative sweep of sweepAngle - 360 runs counterclockwise from the top over the part
        // not yet filled; at 90 degrees it sweeps -270. The track is drawn first so the active arc
        // paints over it.
        canvas.drawArc(arcBounds, startAngle, sweepAngle - 360, false, inactivePaint);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, activePaint);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The background is replaced by an oval filled with the color, so the ring sits on a round
        // backdrop instead of a rectangle.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(color);
        setBackground(shapeDrawable);
    }
}
