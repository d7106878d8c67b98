/*
 * Page-change callback that, on each scroll event, runs the configured PageTransformer over every
 * child the layout manager currently holds. With no transformer set it does nothing, and selection
 * and scroll-state changes are ignored.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

/**
 * Applies the page transformer to every attached page while the pager scrolls
 */
public final class PagerTransformerAdapter extends ViewPager2.OnPageChangeCallback {

    public final LinearLayoutManager layoutManager;
    @Nullable
    public ViewPager2.PageTransformer transformer;

    public PagerTransformerAdapter(@NonNull final LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override // ViewPager2.OnPageChangeCallback
    public void onPageSelected(int position) {
        // Empty
    }

    @Override // ViewPager2.OnPageChangeCallback
    public void onPageScrollStateChanged(int state) {
        // Empty
    }

    @Override // ViewPager2.OnPageChangeCallback
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
        // Read once so every page in this pass uses the same transformer, even if the field
        // changes during the loop.
        ViewPager2.PageTransformer currentTransform = transformer;
        if (currentTransform == null) return;
        // Negated so the settled page moves toward negative offsets as the scroll fraction grows.
        float transformOffset = -positionOffset;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            final View view = layoutManager.getChildAt(i);
            if (view == null) {
                // A null child means the child count and the children disagree; this stops the
                // pass instead of handing null to the transformer.
                throw new IllegalStateException(
                        String.format(Locale.US, "LayoutManager returned a null child at pos %d/%d while transforming pages", i, layoutManager.getChildCount())
                );
            }
            final int currPos = layoutManager.getPosition(view);
            // Offset is the page's distance from the scrolled position minus the fraction, e.g.
            // position 3 at 0.25 gives page 3 -0.25, page 4 0.75 and page 2 -1.25.
            float viewOffset = transformOffset + (currPos - position);
            currentTransform.transformPage(view, viewOffset);
        }
    }
}
