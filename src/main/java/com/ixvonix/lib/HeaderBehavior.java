/*
 * Turns touch gestures into header drags and flings. onInterceptTouchEvent decides on each down
 * whether a drag starts: it records the pointer and y, creates the velocity tracker, and stops any
 * running fling. onTouchEvent then moves the header by the finger delta on each move, and on up
 * uses the tracker's velocity to start an OverScroller fling. A FlingRunnable reposts itself each
 * animation frame until the scroller ends, then the app bar is snapped. Both handlers share the
 * drag flag, pointer id, last y, tracker and scroller. Subclasses supply the offset setter and max
 * drag offset, and the casts require an AppBarLayout.BaseBehavior with an AppBarLayout header.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import com.google.android.material.appbar.ViewOffsetBehavior;

/**
 * Moves an {@link AppBarLayout} header in response to drags and flings. This behavior overrides
 * the interception and touch event methods, calling
 * {@link #setHeaderTopBottomOffset(CoordinatorLayout, View, int, int, int)} when touched
 * or flung.
 */
public abstract class HeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {

    /**
     * Kept so a new fling can remove the frame runner that is still pending.
     */
    public Runnable flingRunnable;
    public OverScroller scroller;

    public boolean isBeingDragged;
    /**
     * -1 means no pointer is tracked; it is reset on every down, up and cancel.
     */
    public int activePointerId = -1;
    public int lastTouchY;
    /**
     * -1 until the first intercept reads the scaled touch slop, which needs the parent's Context.
     */
    public int touchSlop = -1;
    /**
     * Obtained on a down that starts a drag; recycled and set to null on up or cancel.
     */
    public VelocityTracker velocityTracker;

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int setHeaderTopBottomOffset(
        CoordinatorLayout parent, V header, int newOffset, int minOffset, int maxOffset);

    public abstract int getMaxDragOffset();

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V header, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // During a drag, a move past the slop takes the gesture from the children. For example,
        // with slop 8, last y 100 and new y 110, the diff is 10 > 8, so the event is intercepted.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isBeingDragged) {
            if (activePointerId == -1) {
                return false;
            }
            int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }
            int y = (int) ev.getY(pointerIndex);
            final int yDiff = Math.abs(y - lastTouchY);
            if (yDiff > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activePointerId = -1;

            // Remember where the motion event started
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            // A drag starts only when the header allows it and the down falls inside the header's
            // bounds.
            isBeingDragged = canDragHeader(header) && parent.isPointInChildBounds(header, x, y);
            if (isBeingDragged) {
                lastTouchY = y;
                activePointerId = ev.getPointerId(0);
                ensureVelocityTracker();
                // A down during a running fling stops it and intercepts at once, so the finger
                // takes hold of the header.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
            }
        }

        // Moves are fed to the tracker even when they are not intercepted, so velocity is ready by
        // the time of up.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V header, MotionEvent ev) {
        boolean handled = false;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // A unit of 1000 gives velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yvel = velocityTracker.getYVelocity(activePointerId);
                    // The fling runs between minus the total scroll range and 0.
                    fling(parent, header, -((AppBarLayout) header).getTotalScrollRange(), 0, yvel);
                    handled = true;
                }
                // $FALL-THROUGH$
            case MotionEvent.ACTION_CANCEL:
                // Up falls through to here, so up and cancel both end the drag and release the
                // tracker.
                isBeingDragged = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }
                final int y = (int) ev.getY(activePointerIndex);
                // dy is positive when the finger moves up: last y 200 and new y 180 give dy 20.
                int dy = lastTouchY - y;
                lastTouchY = y;
                // Drag offsets are bounded by minus the down nested scroll range and 0.
                scrollHeaderBy(parent, header, dy, -((AppBarLayout) header).getDownNestedScrollRange(), 0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If the pointer being lifted is at index 0, tracking moves to index 1; otherwise
                // it moves to index 0. The new y is rounded by adding 0.5 before truncation.
                final int newIndex = ev.getActionIndex() == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(newIndex);
                lastTouchY = (int)(ev.getY(newIndex) + 0.5f);
                break;
        }

        // After up or cancel the tracker is already null, so those events are not added again.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        // The event is consumed while a drag is active, or when an up started a fling.
        return isBeingDragged || handled;
    }

    /**
     * Perform an animated fling of the header.
     *
     * @param parent the parent CoordinatorLayout
     * @param header the header View
     * @param minOffset the minimum offset to scroll
     * @param maxOffset the maximum offset to scroll
     * @param velocityY the velocity with which to fling
     */
    private void fling(CoordinatorLayout parent, V header,
                       int minOffset, int maxOffset, float velocityY) {
        // Removes the pending frame so two runnables never drive the same scroller.
        if (flingRunnable != null) {
            header.removeCallbacks(flingRunnable);
            flingRunnable = null;
        }

        if (scroller == null) {
            scroller = new OverScroller(header.getContext());
        }

        // Only y moves, starting from the current offset and bounded by minOffset..maxOffset.
        scroller.fling(
            0, getTopAndBottomOffset(), // curr
            0, Math.round(velocityY), // velocity.
            0, 0, // x
            minOffset, maxOffset); // y

        // If the scroller is already done on its first step, the snap runs now instead of posting
        // a frame.
        if (scroller.computeScrollOffset()) {
            flingRunnable = new FlingRunnable(parent, header);
            header.postOnAnimation(flingRunnable);
        } else {
            onFlingFinished(parent, header);
        }
    }

    /**
     * Called when a fling has finished: snaps the app bar and updates its lifted state.
     */
    private void onFlingFinished(CoordinatorLayout parent, V header) {
        // These casts throw unless this behavior is an AppBarLayout.BaseBehavior and the header is
        // an AppBarLayout.
        AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) this;
        AppBarLayout layout = (AppBarLayout) header;
        behavior.O(parent, layout);
        if (layout.q) {
            layout.e(layout.f(behavior.K(parent)));
        }
    }

    /**
     * The header can be dragged unless the last nested scrolling child can still scroll up.
     */
    private boolean canDragHeader(V view) {
        WeakReference scrollingChildRef = ((AppBarLayout.BaseBehavior) this).p;
        if (scrollingChildRef != null) {
            View scrollingChild = (View) scrollingChildRef.get();
            // A cleared or hidden child blocks the drag, and so does one that can still scroll up;
            // with no reference at all, dragging is allowed.
            return scrollingChild != null && scrollingChild.isShown()
                && !scrollingChild.canScrollVertically(-1);
        }
        return true;
    }

    public final int scrollHeaderBy(CoordinatorLayout coordinatorLayout, V header, int
        dy, int minOffset, int maxOffset) {
        // The requested offset is getMaxDragOffset() - dy. For example, 50 with dy 20 asks for 30,
        // within minOffset..maxOffset.
        return setHeaderTopBottomOffset(coordinatorLayout, header,
            getMaxDragOffset() - dy, minOffset, maxOffset
        );
    }

    /**
     * Unbounded limits, used by fling frames whose positions the scroller already confines.
     */
    public int setHeaderTopOffset(CoordinatorLayout coordinatorLayout, V header, int
        newOffset) {
        return setHeaderTopBottomOffset(coordinatorLayout, header, newOffset,
            Integer.MIN_VALUE, Integer.MAX_VALUE
        );
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Inner class, so each frame reads the outer scroller as it is at that moment.
     */
    public class FlingRunnable implements Runnable {

        public final CoordinatorLayout parent;
        public final V header;

        public FlingRunnable(CoordinatorLayout parent, V header) {
            this.parent = parent;
            this.header = header;
        }

        @Override
        public void run() {
            // Does nothing, and stops reposting, when the header or scroller is null.
            if (header != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    // Each frame moves the header to the scroller's current y and reposts itself;
                    // once the scroller ends, onFlingFinished snaps the bar.
                    setHeaderTopOffset(parent, header, scroller.getCurrY());

                    // Post ourselves so that we run on the next animation
                    header.postOnAnimation(this);
                } else {
                    onFlingFinished(parent, header);
                }
            }
        }
    }
}
