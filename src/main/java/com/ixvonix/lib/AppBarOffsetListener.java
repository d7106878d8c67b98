/*
 * Turns app bar scroll offsets into two flags on the ResultDispatcher it was built with: expanded
 * while the offset is zero or above, and collapsed once the offset has used up the whole scroll
 * range.
 */
package com.ixvonix.lib;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final TaskMarker target;

    public AppBarOffsetListener(TaskMarker taskMarker) {
        this.target = taskMarker;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        boolean z;
        TaskMarker taskMarker = this.target;
        boolean z2 = false;
        if (i >= 0) {
            z = true;
        } else {
            z = false;
        }
        // With a total scroll range of 300, an offset of -300 sums to 0 and sets collapsed, while
        // -299 leaves it false.
        if (appBarLayout.getTotalScrollRange() + i <= 0) {
            z2 = true;
        }
        // The target passed to the constructor must be a ResultDispatcher, or this cast throws on
        // the first offset change.
        ResultDispatcher resultDispatcher = (ResultDispatcher) taskMarker;
        resultDispatcher.expanded = z;
        resultDispatcher.collapsed = z2;
    }
}
