// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAd (play-services-ads <= 19, not served):
// the image asset type of the native ad formats (no native ad ever loads here).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface NativeAd {
    abstract class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
