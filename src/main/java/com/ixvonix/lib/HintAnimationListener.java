/*
 * Listener for AchievementActivity's hint animation. Start and repeat only reject a null
 * animation, and the end hides the activity's hint layout.
 */
package com.ixvonix.lib;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.norsalix.art.activity.AchievementActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HintAnimationListener implements Animation.AnimationListener {
    public final AchievementActivity activity;

    public HintAnimationListener(AchievementActivity achievementActivity) {
        this.activity = achievementActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The layout is looked up when the animation ends, not at construction. It must be
        // assigned by then, or an UninitializedPropertyAccessException is thrown. Visibility 8 is
        // View.GONE.
        RelativeLayout hintAnimation = this.activity.hintAnimation;
        if (hintAnimation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintAnimation");
            throw null;
        }
        hintAnimation.setVisibility(8);
    }
}
