/*
 * Animator listener that makes the host's text input end icon visible as soon as an animation
 * starts.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconAnimatorListener extends AnimatorListenerAdapter {
    public final EndIconClearTextDelegate host;

    public EndIconAnimatorListener(EndIconClearTextDelegate clearTextEndIconDelegate) {
        this.host = clearTextEndIconDelegate;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        host.textInputLayout.setEndIconVisible(true);
    }
}
