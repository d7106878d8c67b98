package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Swings the gift of the diamond reward screen: at 0 it rests squeezed (scaleY 0.9), at 1 it is
 * lifted by a fifth of its height at full size.
 */
public final class GiftAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DiamondRewardFinishActivity activity;

    public GiftAnimationUpdateListener(DiamondRewardFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        ImageView gift = activity.giftImageView;
        if (gift == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivAnimationGift");
            throw null;
        }
        gift.setTranslationY(-value * gift.getHeight() / 5.0F);
        gift.setScaleY(0.9F + 0.1F * value);
    }
}
