/*
 * When a DropdownMenuEndIconDelegate's animation ends, this syncs its checkable view to the
 * delegate's isChecked and starts nextAnimator. The second animation therefore starts only after
 * the first ends.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

public class ToggleAnimationEndListener extends AnimatorListenerAdapter {
    public final DropdownMenuEndIconDelegate owner;

    public ToggleAnimationEndListener(DropdownMenuEndIconDelegate animatedToggleView) {
        this.owner = animatedToggleView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.checkableView.setChecked(this.owner.isChecked);
        this.owner.nextAnimator.start();
    }
}
