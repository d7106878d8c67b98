// Stand-in for Audience Network's com.facebook.ads.AdView (Audience Network, not served): a banner the app's
// ad cache may hold and destroys (no Audience Network ad is ever loaded here).
package com.facebook.ads;

public interface AdView {
    void destroy();
}
