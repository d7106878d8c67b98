/*
 * An animator listener that hides the layout's end icon once the animation it watches has
 * finished.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconHideListener extends AnimatorListenerAdapter {
    public final EndIconClearTextDelegate wrapper;

    public EndIconHideListener(EndIconClearTextDelegate endIconClearTextDelegate) {
        this.wrapper = endIconClearTextDelegate;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The icon is hidden only at the end, so it stays visible while the animation runs.
        this.wrapper.textInputLayout.setEndIconVisible(false);
    }
}
