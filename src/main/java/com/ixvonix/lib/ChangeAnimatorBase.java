/*
 * Implements RecyclerView's change animation for an item animator that must also be an
 * AnimatorImpl. When the old and new holders are the same, the change is handed to
 * animateChangeMove. Otherwise the running animations on both holders are reset, the new view is
 * offset and hidden, and a ChangeInfo is queued in pendingChanges for the animator to run later.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ChangeAnimatorBase extends RecyclerView.ItemAnimator {
    public boolean supportsChangeAnimations = true;

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder,
            RecyclerView.ViewHolder newHolder,
            RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo,
            RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        final int fromLeft = preLayoutInfo.left;
        final int fromTop = preLayoutInfo.top;
        final int toLeft;
        final int toTop;
        // A holder that the RecyclerView ignores keeps its pre-layout position, so its move
        // distance is zero.
        if (newHolder.shouldIgnore()) {
            toLeft = preLayoutInfo.left;
            toTop = preLayoutInfo.top;
        } else {
            toLeft =  postLayoutInfo.left;
            toTop =  postLayoutInfo.top;
        }
        // Every subclass must also be an AnimatorImpl, or this cast throws ClassCastException.
        AnimatorImpl animator = (AnimatorImpl) this;
        boolean result;
        if (oldHolder == newHolder) {
            // The same holder is animated as a plain move.
            result = animator.animateChangeMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        } else {
            // Reads the old view's current translation and alpha before resetAnimation and
            // restores them afterwards, so a change interrupted mid-animation continues from where
            // it stopped.
            final float prevTranslationX = oldHolder.itemView.getTranslationX();
            final float prevTranslationY = oldHolder.itemView.getTranslationY();
            final float prevAlpha = oldHolder.itemView.getAlpha();
            animator.resetAnimation(oldHolder);
            oldHolder.itemView.setTranslationX(prevTranslationX);
            oldHolder.itemView.setTranslationY(prevTranslationY);
            oldHolder.itemView.setAlpha(prevAlpha);
            animator.resetAnimation(newHolder);
            // Puts the new view where the old one is drawn. For example, fromLeft 0, toLeft 100
            // and prevTranslationX 10 give -(100 - 0 - 10) = -90.
            newHolder.itemView.setTranslationX(-(int) (toLeft - fromLeft - prevTranslationX));
            newHolder.itemView.setTranslationY(-(int) (toTop - fromTop - prevTranslationY));
            // Starts invisible until the queued change animates it.
            newHolder.itemView.setAlpha(0.0F);
            animator.pendingChanges.add(new AnimatorImpl.ChangeInfo(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop));
            // Returning true tells RecyclerView that an animation is pending, so it will call
            // runPendingAnimations.
            result = true;
        }
        return result;
    }

    public abstract boolean animateChangeMove(RecyclerView.ViewHolder item, int fromLeft, int fromTop, int toLeft, int toTop);
}
