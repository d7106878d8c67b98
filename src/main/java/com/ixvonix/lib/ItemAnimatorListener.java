/*
 * Ends a change animation on the new item view. It detaches itself, restores the view's alpha and
 * translation, reports the holder as finished, and drops it from the animator's changeAnimations.
 * Finally it lets the animator check whether all work is done.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final ViewPropertyAnimator viewPropertyAnimator;
    public final View itemView;

    public final AnimatorImpl.ChangeInfo itemInfo;
    public final AnimatorImpl itemAnimator;

    public ItemAnimatorListener(AnimatorImpl itemAnimator, AnimatorImpl.ChangeInfo newItemInfo, ViewPropertyAnimator animation, View newView) {
        this.itemAnimator = itemAnimator;
        this.itemInfo = newItemInfo;
        this.viewPropertyAnimator = animation;
        this.itemView = newView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing the listener stops it from firing again for later animations run on the same
        // view's animator.
        viewPropertyAnimator.setListener(null);
        // The reset means a recycled view does not keep a faded or shifted state.
        itemView.setAlpha(1f);
        itemView.setTranslationX(0);
        itemView.setTranslationY(0);
        // The holder must be removed from changeAnimations before dispatchFinishedWhenDone, so the
        // done check no longer sees this animation.
        itemAnimator.dispatchAnimationFinished(itemInfo.newHolder);
        itemAnimator.changeAnimations.remove(itemInfo.newHolder);
        itemAnimator.dispatchFinishedWhenDone();
    }
}
