/*
 * Supplies the vertical-axis measurements a RecyclerView layout needs: start and end run along y,
 * the other axis is width, and offsetting moves children vertically. Sizes come from the layout
 * manager's height and padding, and from each child's decorated bounds plus its margins.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

public class VerticalOrientationHelper extends OrientationHelper {
    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // A child's end is its decorated bottom plus its bottom margin, so margins count as part
        // of the child's extent; getDecoratedStart does the same at the top.
        return this.mLayoutManager.getDecoratedBottom(view) + layoutParams.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a decorated height of 100 with top margin 8 and bottom margin 12 measures 120.
        return this.mLayoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.mLayoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.mLayoutManager.getDecoratedTop(view) - layoutParams.topMargin;
    }

    @Override
    public int getEnd() {
        // The end is the full height with no padding removed; getEndAfterPadding subtracts the
        // bottom padding.
        return this.mLayoutManager.mHeight;
    }

    @Override
    public int getEndAfterPadding() {
        RecyclerView.LayoutManager layoutManager = this.mLayoutManager;
        return layoutManager.mHeight - layoutManager.getPaddingBottom();
    }

    @Override
    public int getEndPadding() {
        return this.mLayoutManager.getPaddingBottom();
    }

    @Override
    public int getMode() {
        return this.mLayoutManager.mHeightMode;
    }

    @Override
    public int getModeInOther() {
        return this.mLayoutManager.mWidthMode;
    }

    @Override
    public int getStartAfterPadding() {
        return this.mLayoutManager.getPaddingTop();
    }

    @Override
    public int getTotalSpace() {
        RecyclerView.LayoutManager layoutManager = this.mLayoutManager;
        // Usable height between the paddings; a height of 1000 with top padding 20 and bottom
        // padding 30 gives 950.
        return (layoutManager.mHeight - layoutManager.getPaddingTop()) - this.mLayoutManager.getPaddingBottom();
    }

    @Override
    public int getTransformedEndWithDecoration(View view) {
        // Each call overwrites the shared mTmpRect and reads its edge at once, so the value must
        // be taken before another transformed-bounds call; true includes decoration insets.
        this.mLayoutManager.getTransformedBoundingBox(view, true, this.mTmpRect);
        return this.mTmpRect.bottom;
    }

    @Override
    public int getTransformedStartWithDecoration(View view) {
        this.mLayoutManager.getTransformedBoundingBox(view, true, this.mTmpRect);
        return this.mTmpRect.top;
    }

    @Override
    public void offsetChildren(int amount) {
        this.mLayoutManager.offsetChildrenVertical(amount);
    }
}
