/*
 * Animation listener that makes the view visible as the animation starts and runs the optional end
 * action when it ends; repeats do nothing. Making the view visible at the start lets a hidden view
 * appear for its animation.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {

    public final Runnable endAction;

    public final View view;

    public VisibilityAnimationListener(View view2, Runnable runnable) {
        this.view = view2;
        this.endAction = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null end action is allowed and simply skipped.
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
