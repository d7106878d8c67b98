package com.ixvonix.lib;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the daily grid: every card has the vertical margin below it, and half the horizontal
 * gap on each side, so neighbouring cards are a full gap apart; the first card spans the row and
 * keeps no side margins.
 */
public final class DailyItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int verticalMargin;
    public final int horizontalHalfMargin;

    public DailyItemDecoration(int spanCount, int verticalMargin, int horizontalHalfMargin) {
        this.spanCount = spanCount;
        this.verticalMargin = verticalMargin;
        this.horizontalHalfMargin = horizontalHalfMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = verticalMargin;
        if (position == 0) {
            outRect.left = 0;
            outRect.right = 0;
            return;
        }
        outRect.left = horizontalHalfMargin;
        outRect.right = horizontalHalfMargin;
    }
}
