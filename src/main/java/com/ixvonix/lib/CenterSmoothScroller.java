/*
 * Works out how far and how long to scroll so a target view lines up with a pair of bounds on each
 * axis, then passes the negated offsets, a duration and the decelerate interpolator to action.b
 * from c. On each axis the sign of direction picks which edge is matched, and
 * computeScrollDistance turns edge positions into an offset. calculateTimeForDistance turns the
 * combined distance into milliseconds, using a per-pixel rate taken from the display density on
 * first use and kept after that. The bounds are read from this.c at the moment c runs.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class CenterSmoothScroller extends RecyclerView.y {

    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * calculated stays false until the first calculateTimeForDistance call fills millisPerPixel,
     * so the density is read once per scroller.
     */
    public boolean calculated = false;
    public float millisPerPixel;
    /**
     * Only the sign of each component matters: positive gives preference 1, negative gives -1, and
     * null or zero gives 0, the minimal scroll.
     */
    public PointF direction;
    public int pendingX = 0;
    public int pendingY = 0;

    public final DisplayMetrics displayMetrics;

    public CenterSmoothScroller(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public void c(View targetView, RecyclerView.z state, RecyclerView.y.a action) {

        PointF pointF = direction;
        final int horizontalPreference;
        if (pointF != null && pointF.x != 0) {
            horizontalPreference = pointF.x > 0 ? 1 : -1;
        } else {
            horizontalPreference = 0;
        }

        int dx;

        //calculate horizontally
        RecyclerView.o lm = this.c;
        if (lm != null && lm.e()) {
            RecyclerView.p params =
                    (RecyclerView.p) targetView.getLayoutParams();
            // Margins push both edges outward, so the whole margin box, not just the view, is
            // fitted into the bounds.
            int left = lm.C(targetView) - params.leftMargin;
            int right =
                    lm.F(targetView) + params.rightMargin;
            int start = lm.N();
            int end = lm.p - lm.O();

            dx = computeScrollDistance(left, right, start, end, horizontalPreference);
        } else {
            dx = 0;
        }

        PointF pointF1 = direction;
        final int verticalPreference;
        if (pointF1 != null && pointF1.y != 0) {
            verticalPreference = pointF1.y > 0 ? 1 : -1;
        } else {
            verticalPreference = 0;
        }

        int dy;

        //calculate vertically
        RecyclerView.o lm1 = this.c;
        if (lm1 != null && lm1.f()) {
            RecyclerView.p params1 =
                    (RecyclerView.p) targetView.getLayoutParams();
            int top = lm1.G(targetView) - params1.topMargin;
            int bottom =
                    lm1.B(targetView) + params1.bottomMargin;
            int start1 = lm1.P();
            int end1 = lm1.q - lm1.M();

            // Same rule as the horizontal pass, with top and bottom in place of left and right.
            dy = computeScrollDistance(top, bottom, start1, end1, verticalPreference);
        } else {
            dy = 0;
        }

        // dx and dy merge into one straight-line length; for example, dx 300 and dy 400 give 500.
        final int distance = (int) Math.sqrt(dx * dx + dy * dy);
        final double ln = 0.3356;
        // Traced at 160 dpi: 500 px times 0.15625 rounds up to 79, and 79 / 0.3356 rounds up to
        // 236 ms.
        final int time = (int) Math.ceil(calculateTimeForDistance(distance) / ln);

        // A target that is already placed gives distance 0 and time 0, so nothing is handed to
        // action.
        if (time > 0)
            action.b(-dx, -dy, time, decelerateInterpolator);

    }

    /**
     * Example with preference 0: view 900..1100 against bounds 0..1000 gives dtStart -900, which
     * is not positive, then dtEnd -100, so it returns -100; a view fully inside returns 0. Any
     * preference outside -1..1 throws.
     */
    public int computeScrollDistance(int start, int end, int boxStart, int boxEnd, int snapPreference) {

        // -1 aligns the start, 1 aligns the end, 0 scrolls only as far as needed
        switch (snapPreference) {
            case -1:
                return (boxStart - start);
            case 0:
                int dtStart = boxStart - start;
                if (dtStart > 0) {
                    return dtStart;
                }
                int dtEnd = boxEnd - end;
                return dtEnd < 0 ? dtEnd : 0;
            case 1:
                return (boxEnd - end);
            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
    }

    public float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
        // Gives milliseconds per pixel: 25 / 160 dpi is 0.15625, and 25 / 480 dpi is about 0.052,
        // so denser screens cover a pixel faster.
        return 25f / displayMetrics.densityDpi;
    }

    public int calculateTimeForDistance(int dx) {

        final float absDx = Math.abs(dx);

        if (!calculated) {
            millisPerPixel = calculateSpeedPerPixel(displayMetrics);
            calculated = true;
        }

        // The absolute value makes direction irrelevant, and rounding up gives at least 1 ms for
        // any nonzero distance.
        return (int) Math.ceil(absDx * millisPerPixel);
    }

}
