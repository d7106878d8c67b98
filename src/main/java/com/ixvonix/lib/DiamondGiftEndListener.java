package com.ixvonix.lib;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ends the gift swing of the diamond reward screen: the gift is hidden, so the diamond that the
 * next animator scales up takes its place.
 */
public final class DiamondGiftEndListener implements Animator.AnimatorListener {
    public final DiamondRewardFinishActivity activity;

    public DiamondGiftEndListener(DiamondRewardFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ImageView gift = activity.giftImageView;
        if (gift == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivAnimationGift");
            throw null;
        }
        gift.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
