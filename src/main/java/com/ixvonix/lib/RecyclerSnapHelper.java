/*
 * Snaps a RecyclerView to a target child after scrolling ends. Attaching registers a scroll
 * listener and sets this object as the fling listener. When a scroll that actually moved reaches
 * idle, snapToTargetExistingView asks the subclass for the view to snap to and the distance left,
 * then smooth-scrolls by that distance. Concrete subclasses supply findSnapView,
 * calculateDistanceToFinalSnap and onFling.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSnapHelper extends RecyclerView.OnFlingListener {
    public RecyclerView recyclerView;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set by any nonzero delta, so a change to idle without movement does not trigger a snap.
        public boolean scrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE. The flag is cleared before snapping.
            if (i == 0 && this.scrolled) {
                this.scrolled = false;
                RecyclerSnapHelper.this.snapToTargetExistingView();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int i2) {
            if (!(i == 0 && i2 == 0)) {
                this.scrolled = true;
            }
        }
    };

    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view);

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    public void attachToRecyclerView(RecyclerView recyclerView2) throws IllegalStateException {
        RecyclerView recyclerView3 = this.recyclerView;
        // Attaching the same view again does nothing; passing null only detaches from the previous
        // view.
        if (recyclerView3 != recyclerView2) {
            if (recyclerView3 != null) {
                recyclerView3.removeOnScrollListener(this.scrollListener);
                this.recyclerView.setOnFlingListener(null);
            }
            this.recyclerView = recyclerView2;
            RecyclerView recyclerView4 = this.recyclerView;
            if (recyclerView4 != null) {
                // A RecyclerView holds one fling listener, so attaching to a view that already has
                // one throws.
                if (recyclerView4.getOnFlingListener() == null) {
                    this.recyclerView.addOnScrollListener(this.scrollListener);
                    this.recyclerView.setOnFlingListener(this);
                    new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
                    // Snaps at once, so the view starts aligned.
                    snapToTargetExistingView();
                    return;
                }
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
        }
    }

    public void snapToTargetExistingView() {
        RecyclerView.LayoutManager layoutManager;
        View findSnapView;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null && (layoutManager = recyclerView2.getLayoutManager()) != null && (findSnapView = findSnapView(layoutManager)) != null) {
            int[] calculateDistanceToFinalSnap = calculateDistanceToFinalSnap(layoutManager, findSnapView);
            // The array is {dx, dy}; no scroll is started when both are zero.
            if (calculateDistanceToFinalSnap[0] != 0 || calculateDistanceToFinalSnap[1] != 0) {
                this.recyclerView.smoothScrollBy(calculateDistanceToFinalSnap[0], calculateDistanceToFinalSnap[1]);
            }
        }
    }
}
