/*
 * Animator listener for one bottom app bar: each animation start adds one to the bar's d0 field,
 * and each end calls the static BottomAppBar.w on the bar and then sets its V field to null.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    public void onAnimationEnd(Animator animator) {
        BottomAppBar.w(bottomAppBar);
        bottomAppBar.V = null;
    }

    public void onAnimationStart(Animator animator) {
        bottomAppBar.d0++;
    }
}
