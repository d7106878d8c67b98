/*
 * Once the rate-us dialog appears, slides the hand endlessly back and forth across the star row.
 * The views come from the dialog's weak references, and the running set is stored back on the
 * dialog so that it can be cancelled later.
 */
package com.ixvonix.lib;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Once the rate-us dialog shows: the hand slides along the stars, over and over, until a star is
 * touched (SelectionTouchListener cancels it) or the dialog goes.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final RateUsDialog owner;
    public final Context context;

    public DialogShowListener(RateUsDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ImageView hand = owner.handImageRef == null ? null : owner.handImageRef.get();
        ViewGroup stars = owner.starsContainerRef == null ? null : owner.starsContainerRef.get();
        // If either view has already been collected, the dialog shows without the hand animation.
        if (hand == null || stars == null) {
            return;
        }
        // The hand travels until its right edge meets the row's right edge: a 600 px row and a 100
        // px hand give a slide from 0 to 500 px.
        ObjectAnimator slide = ObjectAnimator.ofFloat(hand, "translationX", 0f, stars.getWidth() - hand.getWidth());
        slide.setDuration(1500L);
        // Reverse mode with infinite repeats makes each 1500 ms pass run the other way.
        slide.setRepeatCount(ValueAnimator.INFINITE);
        slide.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet set = new AnimatorSet();
        set.play(slide);
        owner.animatorSetRef = new WeakReference<>(set);
        set.start();
    }
}
