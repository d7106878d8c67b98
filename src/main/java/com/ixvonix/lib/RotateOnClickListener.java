package com.ixvonix.lib;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Tap on the chooser's "rotation off" switch (lavRotateOn shows while rotation is off): turns
 * rotation on and plays the switch animation, whose end shows the other switch.
 */
public final class RotateOnClickListener implements View.OnClickListener {
    public final ChooseTemplateDialog dialog;

    public RotateOnClickListener(ChooseTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.mRotateState = OnOff.TRUE;
        ((LottieAnimationView) view).playAnimation();
    }
}
