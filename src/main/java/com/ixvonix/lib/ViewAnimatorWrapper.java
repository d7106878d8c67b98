/*
 * Chainable wrapper around a view's property animator that holds the view only weakly, so the
 * wrapper does not keep a detached view alive. Each method looks the view up again and does
 * nothing once it has been collected, still returning this so that call chains keep working.
 * view.animate() returns the same animator for a given view, so alpha, translationY, duration and
 * listeners set in separate calls add up to one animation, and cancel stops it. The listener
 * adapters forward to the androidx listener types, passing the view in place of the Animator.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class ViewAnimatorWrapper {

    public WeakReference<View> viewRef;
    public int unsetValue;

    public ViewAnimatorWrapper(View view) {
        this.unsetValue = -1;
        this.viewRef = new WeakReference(view);
    }


    public ViewAnimatorWrapper alpha(float value) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // Only queues the target; the platform animator starts on its own at the next frame,
            // so a setDuration chained right after still applies.
            view.animate().alpha(value);
        }

        return this;
    }

    public void cancel() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }

    }

    public ViewAnimatorWrapper setDuration(long duration) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }

        return this;
    }

    public ViewAnimatorWrapper setListener(final ViewPropertyAnimatorListener listener) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // The view is passed in already resolved, so the adapter holds a strong reference to
            // it for as long as the animator keeps the listener.
            setListenerInternal(view, listener);
        }

        return this;
    }

    public final void setListenerInternal(final View view, final ViewPropertyAnimatorListener listener) {
        if (listener != null) {
            // Only start, end and cancel are forwarded to the listener, each with the view as its
            // argument.
            view.animate().setListener(new AnimatorListenerAdapter() {
                public void onAnimationCancel(@Nullable Animator animation) {
                    listener.onAnimationCancel(view);
                }

                public void onAnimationEnd(@Nullable Animator animation) {
                    listener.onAnimationEnd(view);
                }

                public void onAnimationStart(@Nullable Animator animation) {
                    listener.onAnimationStart(view);
                }
            });
        } else {
            // A null listener clears any adapter installed earlier instead of leaving it attached.
            view.animate().setListener((Animator.AnimatorListener) null);
        }

    }

    public ViewAnimatorWrapper setUpdateListener(final ViewPropertyAnimatorUpdateListener marker) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            ValueAnimator.AnimatorUpdateListener updateListener;
            if (marker != null) {
                updateListener = new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                        // Hands every frame to the listener with the view, as setListener does
                        marker.onAnimationUpdate(view);
                    }
                };
            } else {
                // A null marker likewise removes the current update listener.
                updateListener = null;
            }

            view.animate().setUpdateListener((ValueAnimator.AnimatorUpdateListener) updateListener);
        }

        return this;
    }

    public ViewAnimatorWrapper translationY(float value) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().translationY(value);
        }

        return this;
    }
}
