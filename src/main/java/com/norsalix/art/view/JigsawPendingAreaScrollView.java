/*
 * Scrolls its content horizontally and adds its own momentum when the finger lifts. Down and move
 * events fill three shared fields with the touch start and the last two raw x samples with their
 * times. A task posted on up reads these fields to estimate speed and smooth-scroll further.
 * Errors thrown by the superclass's accessibility, focus and fling code are reported to
 * Crashlytics rather than thrown.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.math.MathKt;

import java.util.ArrayList;
import android.util.Pair;

public final class JigsawPendingAreaScrollView extends HorizontalScrollView {

    public JigsawPendingAreaScrollView(Context context) {
        this(context, null, 0, 0);
    }

    public JigsawPendingAreaScrollView(Context context, AttributeSet attr) {
        this(context, attr, 0, 0);
    }

    public JigsawPendingAreaScrollView(Context context, AttributeSet attr, int defStyleAttr) {
        this(context, attr, defStyleAttr, 0);
    }

    public JigsawPendingAreaScrollView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
    }

    @Override
    public void addChildrenForAccessibility(ArrayList<View> childrenForAccessibility) {
        try {
            super.addChildrenForAccessibility(childrenForAccessibility);
        } catch (IllegalArgumentException e) {
            // The exception is recorded and swallowed; any children added before the throw stay in
            // the list.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        try {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    @Override
    public void fling(int velocityX) {
        try {
            super.fling(velocityX);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public PointF lastTouchPoint = new PointF(0f, 0f);

    /**
     * first holds the newest raw x and second the one before it; timeSample pairs them with their
     * times in milliseconds.
     */
    public Pair<Float, Float> rawPositionSample = new Pair<>(0f, 0f);

    public Pair<Long, Long> timeSample = new Pair<>(0L, 0L);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev != null) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    timeSample = new Pair<>(System.currentTimeMillis(), 0L);
                    rawPositionSample = new Pair<>(ev.getRawX(), 0f);

                    lastTouchPoint = new PointF(ev.getX(), ev.getY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // if direction is vertical
                    if (lastTouchPoint.y - ev.getY() > 10) {
                        return super.onInterceptTouchEvent(ev);
                    }
                    final float upX = ev.getX();
                    // Posted so it runs after this event; the 100 px check reads lastTouchPoint as
                    // it stands at that moment.
                    post(() -> {
                        if (Math.abs(upX - lastTouchPoint.x) > 100) {

                            // Example: samples at raw x 300 then 320, taken at 1000 and 1016 ms,
                            // give 20/16 = 1.25 px per ms. If this runs at 1020 ms, 1.25 * 4 * 100
                            // = 500, so the view scrolls 500 px back toward its start. The max
                            // with 1 avoids dividing by zero when both samples share a
                            // millisecond.
                            int offsetPx = MathKt.roundToInt((rawPositionSample.first - rawPositionSample.second)
                                    / Math.max(timeSample.first - timeSample.second, 1L)
                                    * (System.currentTimeMillis() - timeSample.first) * 100);

                            smoothScrollTo(computeHorizontalScrollOffset() - offsetPx, 0);
                        }
                    });
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The superclass still sees each move and the view scrolls itself through
                    // onTouchEvent. Returning false leaves the gesture with the children.
                    super.onInterceptTouchEvent(ev);
                    onTouchEvent(ev);
                    timeSample = new Pair<>(System.currentTimeMillis(), timeSample.first);
                    rawPositionSample = new Pair<>(ev.getRawX(), rawPositionSample.first);
                    return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
