/*
 * Holds a BottomSheetBehavior and a boolean, both fixed at construction, for use as a
 * window-insets listener; the shown code only stores them.
 */
package com.ixvonix.lib;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener;

public class BottomSheetBehaviorWrapper implements OnApplyWindowInsetsListener {
    public final BottomSheetBehavior behavior;
    public final boolean flag;

    public BottomSheetBehaviorWrapper(BottomSheetBehavior bottomSheetBehavior, boolean z) {
        this.behavior = bottomSheetBehavior;
        this.flag = z;
    }
}
