package com.ixvonix.lib;

import android.animation.ValueAnimator;

/**
 * Pulses the price button of the limited 600 diamonds + 20 hints offer by each animated scale.
 */
public final class HintsPriceAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CoinStoreDialog dialog;

    public HintsPriceAnimatorListener(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        if (dialog.cl600Diamonds20HintsPrice != null) {
            dialog.cl600Diamonds20HintsPrice.setScaleX(scale);
            dialog.cl600Diamonds20HintsPrice.setScaleY(scale);
        }
    }
}
