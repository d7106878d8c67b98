/*
 * Click handler that forwards its background to the picker's selection listener, which is read
 * from the picker when the click happens.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundClickListener implements View.OnClickListener {
    public final BackgroundPicker picker;
    public final JigsawBackground background;

    public BackgroundClickListener(BackgroundPicker backgroundPicker, JigsawBackground jigsawBackground) {
        this.picker = backgroundPicker;
        this.background = jigsawBackground;
    }

    @Override
    public final void onClick(View view) {
        BackgroundPicker backgroundPicker = this.picker;
        JigsawBackground jigsawBackground = this.background;
        Intrinsics.checkNotNullParameter(backgroundPicker, "this$0");
        Intrinsics.checkNotNullParameter(jigsawBackground, "$background");
        BackgroundPicker.BackgroundSelectListener backgroundSelectListener = backgroundPicker.listener;
        // A picker with no listener ignores the click. Because the listener is read at click time,
        // one attached after this handler was built still receives it.
        if (backgroundSelectListener != null) {
            backgroundSelectListener.onBackgroundSelected(jigsawBackground);
        }
    }
}
