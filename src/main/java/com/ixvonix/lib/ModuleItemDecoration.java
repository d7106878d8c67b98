package com.ixvonix.lib;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the pictures of one module row (ModuleAdapter): halfMargin on each side across the
 * row, so neighbours are 2 * halfMargin apart; itemMargin before each picture along the row and
 * after the last one. spanCount is the number of cells across the row.
 */
public final class ModuleItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int halfMargin;
    public final int itemMargin;

    public ModuleItemDecoration(int spanCount, int halfMargin, int itemMargin) {
        this.spanCount = spanCount;
        this.halfMargin = halfMargin;
        this.itemMargin = itemMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager && ((GridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
            // a vertical grid: the row runs downwards and its cells sit side by side
            int spanIndex = view.getLayoutParams() instanceof GridLayoutManager.LayoutParams
                    ? ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() : position % spanCount;
            outRect.set(spanIndex == 0 ? itemMargin : halfMargin, itemMargin / 2,
                    spanIndex == spanCount - 1 ? itemMargin : halfMargin, itemMargin / 2);
        } else {
            outRect.set(itemMargin, halfMargin, last ? itemMargin : 0, halfMargin);
        }
    }
}
