/*
 * Animates a tab indicator between two tabs, easing its left and right edges on different curves.
 */
package com.ixvonix.lib;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabIndicatorAnimator extends TabIndicatorBase {
    /**
     * Maps 0..1 to 0..1 with a slow start. For example, 0 gives 0, 0.5 gives about 0.29, and 1
     * gives 1.
     */
    public static float easeInSine(float f) {
        return (float) (1.0d - Math.cos((f * 3.141592653589793d) / 2.0d));
    }

    @Override
    public void updateIndicator(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF tabRect = getTabRect(tabLayout, view);
        RectF tabRect2 = getTabRect(tabLayout, view2);
        float easeInSine;
        float sin;
        // When moving right, the left edge uses the slow ease-in and the right edge uses sine, and
        // the roles swap when moving left. As a result, the leading edge always moves first. At f
        // = 0.5 moving right, the left edge is about 29% of the way and the right edge about 71%.
        if (tabRect.left < tabRect2.left) {
            easeInSine = easeInSine(f);
            sin = (float) Math.sin((f * 3.141592653589793d) / 2.0d);
        } else {
            sin = easeInSine(f);
            easeInSine = (float) Math.sin((f * 3.141592653589793d) / 2.0d);
        }
        // Only the left and right bounds change; top and bottom are kept from the drawable's
        // current bounds.
        drawable.setBounds(AnimationMath.lerp((int) tabRect.left, (int) tabRect2.left, easeInSine), drawable.getBounds().top, AnimationMath.lerp((int) tabRect.right, (int) tabRect2.right, sin), drawable.getBounds().bottom);
    }
}
