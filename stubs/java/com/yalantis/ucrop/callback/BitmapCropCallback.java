// Stand-in for uCrop's com.yalantis.ucrop.callback.BitmapCropCallback (uCrop, not served): told on the main thread
// when CropImageView.cropAndSaveImage has written the crop to the output Uri, or why it could not.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
