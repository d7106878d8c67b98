package com.ixvonix.lib;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Tap on the chooser's "rotation on" switch (lavRotateOff shows while rotation is on): turns
 * rotation off and plays the switch animation, whose end shows the other switch.
 */
public final class RotateOffClickListener implements View.OnClickListener {
    public final ChooseTemplateDialog dialog;

    public RotateOffClickListener(ChooseTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.mRotateState = OnOff.FALSE;
        ((LottieAnimationView) view).playAnimation();
    }
}
