/*
 * Click handler on the crop screen that resets the image's rotation. It rotates the crop view by
 * the negative of its current angle, then fits the image back over the crop bounds. Each of the
 * two reads of the activity's crop view throws an uninitialized-property exception if the view is
 * still null.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import kotlin.jvm.internal.Intrinsics;

public final class CropRotateClickListener implements View.OnClickListener {
    public final CropActivity activity;

    @Override
    public final void onClick(View view) {
        CropActivity cropActivity = this.activity;
        String tag = CropActivity.TAG;
        Intrinsics.checkNotNullParameter(cropActivity, "this$0");
        GestureCropImageView gestureCropImageView = cropActivity.mGestureCropImageView;
        if (gestureCropImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
            throw null;
        }
        // Rotating by minus the current angle cancels it, e.g. a view at 37 degrees is rotated by
        // -37 and ends at 0.
        gestureCropImageView.postRotate(-gestureCropImageView.getCurrentAngle());
        GestureCropImageView cropImageView = cropActivity.mGestureCropImageView;
        if (cropImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
            throw null;
        }
        // After rotation the image may no longer cover the crop area, so it is wrapped back to the
        // bounds; true asks for the animated form.
        cropImageView.setImageToWrapCropBounds(true);
    }

    public CropRotateClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }
}
