/*
 * Image transform listener that forwards onLoadComplete to the crop activity's onImageLoaded, and
 * it holds that activity for as long as the listener lives.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.CropActivity;
import com.yalantis.ucrop.view.TransformImageView;

public final class CropActivityCallback implements TransformImageView.TransformImageListener {
    public final CropActivity activity;

    public CropActivityCallback(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete() {
        this.activity.onImageLoaded();
    }
}
