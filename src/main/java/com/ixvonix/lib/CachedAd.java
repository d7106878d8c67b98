package com.ixvonix.lib;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * A loaded app-open ad and when it was loaded (System time in ms), so that AppOpenManager can let it
 * expire.
 */
public final class CachedAd {
    public final AppOpenAd appOpenAd;
    public final long timestamp;

    public CachedAd(AppOpenAd appOpenAd, long timestamp) {
        this.appOpenAd = appOpenAd;
        this.timestamp = timestamp;
    }
}
