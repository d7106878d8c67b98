/*
 * Snap helper that settles the RecyclerView item nearest the middle of the padded visible area
 * onto that middle. findSnapView chooses the child whose decorated center is closest to the
 * container center, and calculateDistanceToFinalSnap returns how far that child's center lies from
 * the container center on each axis that scrolls. Both methods obtain orientation helpers through
 * the two getters, which cache one helper per axis in the public fields.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

public class CenterSnapHelper extends RecyclerSnapHelper {


    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    /**
     * Index 0 holds the x distance and index 1 the y distance. An axis that cannot scroll gets 0,
     * so the snap never moves along it.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View targetView) {
        int[] out = new int[2];

        if (lm.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(lm));
        } else {
            out[0] = 0;
        }

        if (lm.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(lm));
        } else {
            out[1] = 0;
        }

        return out;
    }

    /**
     * The vertical axis wins when both scroll. When neither scrolls the method returns null, so
     * there is no view to snap.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        if (lm.canScrollVertically()) {
            return findCenterView(lm, getVerticalHelper(lm));
        } else if (lm.canScrollHorizontally()) {
            return findCenterView(lm, getHorizontalHelper(lm));
        }

        return null;
    }

    /**
     * Example: start 100 and measurement 300 give a child center of 250, while start-after-padding
     * 0 and total space 400 give a container center of 200. The result is 50, so scrolling 50 px
     * forward centers the child. A negative value means the child lies before the center.
     */
    public final int distanceToCenter(View targetView, OrientationHelper helper) {
        final int childCenter = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);
        final int containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);

        return childCenter - containerCenter;
    }

    /**
     * Only a strictly smaller distance replaces the current pick, so on a tie the earlier child is
     * kept. With no attached children the method returns null.
     */
    public final View findCenterView(RecyclerView.LayoutManager lm, OrientationHelper helper) {
        final int childCount = lm.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;

        final int center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = lm.getChildAt(i);

            final int childCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
            final int absDistance = Math.abs(childCenter - center);

            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    /**
     * The helper is rebuilt whenever it is missing or was made for a different layout manager, so
     * a swapped layout manager never measures with stale state.
     */
    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = new HorizontalOrientationHelper(layoutManager);
        }
        return horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new VerticalOrientationHelper(layoutManager);
        }
        return verticalHelper;
    }
}
