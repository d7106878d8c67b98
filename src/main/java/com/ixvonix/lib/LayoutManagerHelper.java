/*
 * Holds a LinearLayoutManager and offers a static check for whether any view in a subtree is in
 * the middle of a layout transition.
 */
package com.ixvonix.lib;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LayoutManagerHelper {
    /**
     * Match-parent params with all margins zeroed in the static block. The object is shared, so
     * changing it affects every user.
     */
    public static final ViewGroup.MarginLayoutParams DEFAULT_MARGINS = new ViewGroup.MarginLayoutParams(-1, -1);

    static {
        DEFAULT_MARGINS.setMargins(0, 0, 0, 0);
    }

    public LinearLayoutManager layoutManager;

    public LayoutManagerHelper(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Depth-first search. A ViewGroup whose LayoutTransition is changing layout returns true at
     * once; otherwise each child is checked in order. Plain Views, and groups with no active
     * transition anywhere below, give false.
     */
    public static boolean isLayoutChanging(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition transition = viewGroup.getLayoutTransition();
            if (transition != null && transition.isChangingLayout()) {
                return true;
            }
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (isLayoutChanging(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
