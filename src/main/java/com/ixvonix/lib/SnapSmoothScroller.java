/*
 * Smooth scroller for a `RecyclerView` that moves the target view to the snap position computed by
 * `CenterSnapHelper` once that view is laid out. Its scroll time is capped, and it scrolls using
 * the decelerate interpolator it inherits.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SnapSmoothScroller extends CenterSmoothScroller {
    public final CenterSnapHelper snapHelper;

    public SnapSmoothScroller(CenterSnapHelper centerSnapHelper, Context context) {
        super(context);
        this.snapHelper = centerSnapHelper;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Gives 100 ms per inch. For example, at 480 dpi each pixel takes about 0.208 ms.
        return 100.0f / (float)displayMetrics.densityDpi;
    }

    @Override
    public int calculateTimeForDistance(int distance) {
        // However far the scroll, the base time never exceeds 100 ms.
        return Math.min(100, super.calculateTimeForDistance(distance));
    }

    @Override
    public void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int[] distances = this.snapHelper.calculateDistanceToFinalSnap(this.snapHelper.recyclerView.getLayoutManager(), view);
        int dx = distances[0];
        int dy = distances[1];
        // The time is taken from the larger of the two axis distances. It is then divided by
        // 0.3356 and rounded up; a time of 100 gives 298 ms.
        float time = this.calculateTimeForDistance((int)Math.max(Math.abs(dx), Math.abs(dy)));
        int duration = (int)Math.ceil((double)time / 0.3356);
        // A zero duration leaves the action unchanged.
        if (duration > 0) {
            action.update(dx, dy, duration, this.decelerateInterpolator);
        }
    }
}
