/*
 * Ends the owning transition when an animator finishes, then detaches itself so a later run of
 * that animator does not end it again.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.transition.Transition;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final Transition owner;

    public AnimationEndListener(Transition owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.end();
        animator.removeListener(this);
    }
}
