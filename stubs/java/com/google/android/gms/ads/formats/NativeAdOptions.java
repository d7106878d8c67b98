// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAdOptions (play-services-ads <= 19, not served):
// options of a native ad request.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
