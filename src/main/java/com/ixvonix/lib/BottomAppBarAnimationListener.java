/*
 * Finishes a BottomAppBar menu animation: unless the animation was cancelled, it swaps in a new
 * menu when the bar's e0 is non-zero and then applies an ActionMenuViewUpdater, posting it when
 * the menu was replaced and running it at once otherwise.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public boolean cancelled;
    public final int extraOffset;
    public final ActionMenuView menuView;
    public final boolean showMenu;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // The platform calls onAnimationEnd after onAnimationCancel, so this flag is what stops a
        // cancelled animation from running the end work.
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bottomAppBar = this.bar;
            int pendingMenu = bottomAppBar.e0;
            // Captured before e0 is reset, since it decides below whether the update is posted or
            // run immediately.
            boolean z = pendingMenu != 0;
            // Zero leaves the current menu untouched.
            if (pendingMenu != 0) {
                bottomAppBar.e0 = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.n(pendingMenu);
            }
            ActionMenuViewUpdater updater = new ActionMenuViewUpdater(this.bar, this.menuView, this.extraOffset, this.showMenu);
            // After a menu replacement the update waits for the next layout pass.
            if (z) {
                this.menuView.post(updater);
            } else {
                updater.run();
            }
        }
    }

    public BottomAppBarAnimationListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.extraOffset = i;
        this.showMenu = z;
    }
}
