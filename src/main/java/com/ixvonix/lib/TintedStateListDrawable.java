/*
 * StateListDrawable that shows the same drawable in every state but tints it with the stored color
 * using SRC_ATOP while the selected state is present. onStateChange scans each new state set for
 * state_selected and sets or clears the color filter before the parent picks its state drawable,
 * and isStateful returns true so state changes keep arriving.
 */
package com.ixvonix.lib;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class TintedStateListDrawable extends StateListDrawable {
    public int color;

    public TintedStateListDrawable(Drawable drawable, int color) {
        super();
        addState(new int[] { android.R.attr.state_selected }, drawable);
        // The empty state set matches any state, so it must come after the selected entry, because
        // the first matching entry wins.
        addState(new int[] { }, drawable);
        this.color = color;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean selected = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_selected) {
                selected = true;
            }
        }
        if (selected) {
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
        return super.onStateChange(stateSet);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
