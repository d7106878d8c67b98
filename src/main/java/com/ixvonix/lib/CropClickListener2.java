/*
 * Forwards a click to CropActivity.selectOption with the clicked view's id, ignoring clicks on a
 * view that is already selected so the current option is not picked again.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CropActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CropClickListener2 implements View.OnClickListener {
    public final CropActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CropActivity cropActivity = this.activity;
        String tag = CropActivity.TAG;
        // Throws NullPointerException if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(cropActivity, "this$0");
        if (!view.isSelected()) {
            cropActivity.selectOption(view.getId());
        }
    }

    public CropClickListener2(CropActivity cropActivity) {
        this.activity = cropActivity;
    }
}
