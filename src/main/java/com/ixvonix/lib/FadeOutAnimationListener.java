package com.ixvonix.lib;

import android.view.View;
import android.view.animation.Animation;

/** The end of the push dialog's fade-out: its view is hidden, and its native ad let go. */
public final class FadeOutAnimationListener implements Animation.AnimationListener {
    public final PushAlertDialog dialog;

    public FadeOutAnimationListener(PushAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (dialog.alertView != null) {
            dialog.alertView.setVisibility(View.GONE);
        }
        if (dialog.smartCrossAd instanceof SmartCrossNativeAd) {
            ((SmartCrossNativeAd) dialog.smartCrossAd).destroy();
        }
        dialog.smartCrossAd = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
