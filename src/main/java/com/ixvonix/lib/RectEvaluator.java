/*
 * Animation evaluator that moves each edge of a Rect linearly from the start rect to the end rect,
 * returning a new Rect on every call.
 */
package com.ixvonix.lib;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object o1, Object o2) {
        Rect r1 = (Rect) o1;
        Rect r2 = (Rect) o2;
        // The cast truncates toward zero: left 0 to 10 at fraction 0.55 gives 5, and 0 to -10
        // gives -5.
        int left = r1.left + (int) ((r2.left - r1.left) * fraction);
        int top = r1.top + (int) ((r2.top - r1.top) * fraction);
        int right = r1.right + (int) ((r2.right - r1.right) * fraction);
        int bottom = r1.bottom + (int) ((r2.bottom - r1.bottom) * fraction);
        return new Rect(left, top, right, bottom);
    }
}
