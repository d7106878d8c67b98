// Stand-in for Audience Network's com.facebook.ads.NativeBannerAd (Audience Network, not served): a native
// banner the app's ad cache may hold and destroys (no Audience Network ad is ever loaded here).
package com.facebook.ads;

public interface NativeBannerAd {
    void destroy();
}
