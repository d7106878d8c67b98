package com.ixvonix.lib;

import com.norsalix.art.activity.CropActivity;

public final class CropActivityCallback implements ImageProcessor.Listener {
    public final CropActivity activity;

    public CropActivityCallback(CropActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the image-loaded event on to the owning CropActivity.
     */
    @Override
    public void onLoaded() {
        this.activity.onImageLoaded();
    }
}
