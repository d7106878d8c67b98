/*
 * Sorts items in reading order by their rectangles, which are fetched into two reusable Rect
 * fields on every comparison. Because those Rects are shared instance state, one comparator must
 * not serve two sorts running at the same time.
 */
package com.ixvonix.lib;

import android.graphics.Rect;

import java.util.Comparator;

/**
 * Orders items by their bounds: top, then left, then bottom, then right.
 * The horizontal comparisons are mirrored when {@code reversed} is set.
 */
public class RectOrderComparator<T> implements Comparator<T> {
    /**
     * When true, left and right comparisons flip, giving right-to-left order among items with the
     * same top.
     */
    public final boolean reversed;
    /**
     * Declared as TypedMarker2 but cast to NodeBoundsAdapter on every compare, so the supplied
     * object must also be a NodeBoundsAdapter.
     */
    public final TypedMarker2<T> rectSource;

    /**
     * Scratch rectangles reused on each call to avoid allocation; their contents are overwritten
     * by every compare.
     */
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();

    public RectOrderComparator(boolean reversed, TypedMarker2<T> rectSource) {
        this.reversed = reversed;
        this.rectSource = rectSource;
    }

    @Override
    public int compare(T first, T second) {
        Rect firstBounds = firstRect;
        Rect secondBounds = secondRect;
        ((NodeBoundsAdapter) this.rectSource).getBounds(first, firstBounds);
        ((NodeBoundsAdapter) this.rectSource).getBounds(second, secondBounds);
        int top = firstBounds.top;
        int otherTop = secondBounds.top;
        if (top < otherTop) {
            return -1;
        }
        if (top > otherTop) {
            return 1;
        }
        // Example: equal tops with left 10 against 20 gives -1 normally and 1 when reversed.
        int left = firstBounds.left;
        int otherLeft = secondBounds.left;
        if (left < otherLeft) {
            return reversed ? 1 : -1;
        } else if (left > otherLeft) {
            return this.reversed ? -1 : 1;
        } else {
            // Bottom breaks the tie without mirroring, because reversal affects only horizontal
            // edges.
            int bottom = firstBounds.bottom;
            int otherBottom = secondBounds.bottom;
            if (bottom < otherBottom) {
                return -1;
            }
            if (bottom > otherBottom) {
                return 1;
            }
            int right = firstBounds.right;
            int otherRight = secondBounds.right;
            if (right < otherRight) {
                return this.reversed ? 1 : -1;
            } else if (right > otherRight) {
                return this.reversed ? -1 : 1;
            } else {
                return 0;
            }
        }
    }
}
