package com.ixvonix.lib;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing along a list (RecyclerView.VERTICAL = 1 or HORIZONTAL = 0): spacing between two
 * neighbouring items, edge before the first item and after the last one.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public final int spacing;
    public final int edge;

    public ItemSpacingDecoration(int orientation, int spacing, int edge) {
        this.orientation = orientation;
        this.spacing = spacing;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int before = position <= 0 ? edge : spacing;
        int after = position == count - 1 ? edge : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
