/*
 * Keeps a Transition's currentAnimators in step with running animators: each one is added when it
 * starts and, on end, removed both from that collection and from the shared pendingAnimators map
 * the listener was built with.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.transition.Transition;
import androidx.collection.ArrayMap;

public class AnimatorCleanupListener extends AnimatorListenerAdapter {
    public final Transition owner;
    /**
     * Keyed by animator; removal on end uses the animator itself as the key.
     */
    public final ArrayMap pendingAnimators;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.pendingAnimators.remove(animator);
        this.owner.currentAnimators.remove(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        this.owner.currentAnimators.add(animator);
    }

    public AnimatorCleanupListener(Transition animationHost, ArrayMap animatorMap) {
        this.owner = animationHost;
        this.pendingAnimators = animatorMap;
    }
}
