// Stand-in for Google Mobile Ads' com.google.android.gms.ads.ResponseInfo (play-services-ads, not served):
// which mediation adapter served a loaded ad (no ad is ever loaded here).
package com.google.android.gms.ads;

public interface ResponseInfo {
    String getMediationAdapterClassName();
}
