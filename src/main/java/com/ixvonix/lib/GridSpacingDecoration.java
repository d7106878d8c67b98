/*
 * Item decoration that adds horizontal spacing around grid cells. It adds an extra 7 dp on the
 * left of even positions and on the right of odd ones, and gives position 0 no offsets at all.
 */
package com.ixvonix.lib;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(int i, int i2, int i3) {
        this.spanCount = i;
        this.spacing = i3;
    }

    @Override
    public void getItemOffsets(Rect rect, int i, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Position 0 returns early, so the spacing and top rules below never apply to it.
        if (i == 0) {
            rect.left = 0;
            rect.right = 0;
            rect.top = 0;
            rect.bottom = 0;
            return;
        }
        if (i % 2 == 0) {
            // Example: with spacing 10 and 7 dp converting to 14 px, position 2 gets left 24 and
            // right 10, and position 3 gets left 10 and right 24.
            rect.left = this.spacing + MathKt.roundToInt(PreferenceUtils.dpToPx(7.0f));
            rect.right = this.spacing;
        } else {
            rect.left = this.spacing;
            rect.right = MathKt.roundToInt(PreferenceUtils.dpToPx(7.0f)) + this.spacing;
        }
        // Positions before spanCount get top 0; later positions keep the top value the rect came
        // in with.
        if (i < this.spanCount) {
            rect.top = 0;
        }
        // Bottom is always 0, so rows get no vertical gap from this decoration.
        rect.bottom = 0;
    }
}
