package com.ixvonix.lib;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Horizontal spacing of a grid list: the outer side of the first and last column gets edgeSpacing,
 * every side between two columns gets innerSpacing (so two cards are 2 * innerSpacing apart). An
 * item spanning several columns takes the sides of the columns it covers.
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int edgeSpacing;
    public final int innerSpacing;

    public GridSpacingItemDecoration(int spanCount, int edgeSpacing, int innerSpacing) {
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        this.innerSpacing = innerSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        int spanIndex;
        int spanSize = 1;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = params.getSpanIndex();
            spanSize = params.getSpanSize();
        } else {
            spanIndex = parent.getChildAdapterPosition(view) % spanCount;
        }
        outRect.left = spanIndex <= 0 ? edgeSpacing : innerSpacing;
        outRect.right = spanIndex + spanSize >= spanCount ? edgeSpacing : innerSpacing;
    }
}
