// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.MediaView (play-services-ads <= 19, not served):
// the view a native ad's main image or video goes in (layouts name it; no ad ever fills it here).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
