package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.norsalix.art.activity.CoinBonusActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lets the "+total" coin text of the coin bonus rise by its own height and fade out as the
 * progress goes from 0 to 1, just before the screen closes.
 */
public final class CoinBonusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CoinBonusActivity activity;

    public CoinBonusUpdateListener(CoinBonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        TextView textView = activity.totalCoinCountView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
            throw null;
        }
        textView.setTranslationY(-progress * textView.getHeight());
        textView.setAlpha(1.0F - progress);
    }
}
