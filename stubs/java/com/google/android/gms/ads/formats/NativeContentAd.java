// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeContentAd (play-services-ads <= 19, not served):
// a content native ad's assets (no native ad ever loads here).
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd implements NativeAd {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract NativeAd.Image getLogo();

    public abstract String getMediationAdapterClassName();

    public abstract void destroy();
}
