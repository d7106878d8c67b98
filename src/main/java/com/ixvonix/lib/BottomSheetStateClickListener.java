package com.ixvonix.lib;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Sets a BottomSheetBehavior to a given state in {@link #onClick(View, OnSheetClickListener.Sheet)}.
 */
public class BottomSheetStateClickListener implements AccessibilityViewCommand {

    public final BottomSheetBehavior behavior;
    /**
     * Fixed at construction and passed unchanged to the behavior on every click.
     */
    public final int state;

    /**
     * Constructor.
     *
     * @param behavior the behavior to use.
     * @param state    the state to use.
     */
    public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
        // The listener holds this behavior and state for its whole life; each click reapplies the
        // same state.
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean onClick(View view, AccessibilityViewCommand.Sheet sheet) {
        behavior.J(state);
        return true;
    }

}
