// Stand-in for uCrop's com.yalantis.ucrop.view.GestureCropImageView (uCrop, not served): the crop view the crop screen
// holds; it is the CropImageView (rotation, aspect ratio, wrapping the crop frame) without gestures.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;

public class GestureCropImageView extends CropImageView {
    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
