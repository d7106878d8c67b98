/*
 * Animation listener that closes the achievement-finish screen: when the animation it is attached
 * to ends, it calls finish() on the activity given to the constructor. The start and repeat
 * callbacks only null-check their argument and do nothing else.
 */
package com.ixvonix.lib;

import android.view.animation.Animation;

import com.norsalix.art.activity.AchievementFinishActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementFinishListener2 implements Animation.AnimationListener {
    public final AchievementFinishActivity activity;

    public AchievementFinishListener2(AchievementFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Finishing only at the end lets the animation play out fully before the activity closes.
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
