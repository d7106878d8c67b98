/*
 * Recomputes the bottom sheet view's padding each time window insets are dispatched, and copies
 * inset values into fields of the wrapped BottomSheetBehavior. Each side starts from the view's
 * current padding. Flags on the behavior then choose which sides are rebuilt as initial padding
 * plus the matching system inset.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils.RelativePadding;

/**
 * Listener for apply window insets on the bottom sheet view
 */
public final class BottomSheetInsetsListener implements ApplyWindowInsetsListener {

    public final HelperMarker sheet;
    public final RelativePadding initialPadding;

    public BottomSheetInsetsListener(@NonNull HelperMarker sheet,
                                     @NonNull RelativePadding initialPadding) {
        this.sheet = sheet;
        this.initialPadding = initialPadding;
    }

    @NonNull
    @Override
    public WindowInsetsHolder onApplyWindowInsets(@NonNull View v,
                                                  @NonNull WindowInsetsHolder insets) {
        // Initial paddings of the view
        int left = initialPadding.left;
        int right = initialPadding.right;
        int bottom = initialPadding.bottom;

        // The cast assumes the HelperMarker given is a BottomSheetBehaviorWrapper; any other
        // implementation throws ClassCastException.
        BottomSheetBehaviorWrapper sheetWrapper = (BottomSheetBehaviorWrapper) sheet;
        sheetWrapper.behavior.s = insets.getSystemWindowInsetBottom();

        boolean isRtl = PreferenceUtils.isLayoutRtl(v);
        // Starting from the current padding lets sides whose flag is off keep their present value
        // instead of reverting to the initial one.
        int paddingBottom = v.getPaddingBottom();
        int paddingStart = v.getPaddingLeft();
        int paddingEnd = v.getPaddingRight();

        BottomSheetBehavior behavior = sheetWrapper.behavior;
        if (behavior.n) {
            behavior.r = insets.getSystemWindowInsetBottom();
            // Bottom padding is the initial bottom plus the inset just stored, e.g. 12 + 48 = 60.
            paddingBottom = sheetWrapper.behavior.r + bottom;
        }
        if (sheetWrapper.behavior.o) {
            // In RTL the initial right padding is used here, e.g. RTL with initial left 8, right
            // 16 and left inset 24 gives a left padding of 24 + 16 = 40.
            int totalEnds = isRtl ? right : left;
            paddingStart = insets.getSystemWindowInsetLeft() + totalEnds;
        }
        if (sheetWrapper.behavior.p) {
            int totalEnds = isRtl ? left : right;
            paddingEnd = insets.getSystemWindowInsetRight() + totalEnds;
        }

        // Top padding is passed back unchanged; only left, right and bottom are rebuilt.
        v.setPadding(paddingStart, v.getPaddingTop(), paddingEnd, paddingBottom);
        if (sheetWrapper.flag) {
            sheetWrapper.behavior.l = insets.impl.getInsets().bottom;
        }

        BottomSheetBehavior updatedBehavior = sheetWrapper.behavior;
        // S(false) is called only when the bottom inset was applied to padding or recorded through
        // flag.
        if (updatedBehavior.n || sheetWrapper.flag) {
            updatedBehavior.S(false);
        }
        return insets;
    }
}
