/*
 * Click handler for a UCropActivity screen: it calls o(90) on the activity's s field, then
 * setImageToWrapCropBounds(true) on it.
 */
package com.ixvonix.lib;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;

public class CropClickListener implements View.OnClickListener {
    public final UCropActivity activity;

    public CropClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.s.o(90);
        activity.s.setImageToWrapCropBounds(true);
    }
}
