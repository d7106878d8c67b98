// Stand-in for uCrop's com.yalantis.ucrop.view.widget.AspectRatioTextView (uCrop, not served): an aspect-ratio option
// showing its ratio as "x:y"; asked again while selected, it turns to "y:x".
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AspectRatioTextView extends AppCompatTextView {
    public AspectRatioTextView(Context context) {
        super(context);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The ratio x / y of the "x:y" text; with changeOrientation the sides swap first (a square stays).
     * Text that is not "x:y" (e.g. "Original") gives 0, which the crop view reads as the picture's own ratio.
     */
    public float getAspectRatio(boolean changeOrientation) {
        String[] sides = String.valueOf(getText()).split(":");
        if (sides.length != 2) {
            return 0f;
        }
        try {
            float x = Float.parseFloat(sides[0].trim());
            float y = Float.parseFloat(sides[1].trim());
            if (changeOrientation && x != y) {
                setText(sides[1].trim() + ":" + sides[0].trim());
                float swap = x;
                x = y;
                y = swap;
            }
            return y == 0 ? 0f : x / y;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
