/*
 * Tears down one ad and tells its registered callback. It removes the key from the owner's shared
 * ad registry, then calls destroy on the ad if it is one of the recognised ad types, and drops the
 * key from the supplied map when the type was handled. Last, it posts a notification to the shared
 * handler for the callback registered under the key.
 */
package com.ixvonix.lib;

import android.os.Handler;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

public class AdDestroyTask implements Runnable {
    public final AdUtils owner;
    public final String key;
    public final Object ad;
    public final Map adMap;

    public AdDestroyTask(AdUtils owner, String key, Object ad, Map adMap) {
        this.owner = owner;
        this.key = key;
        this.ad = ad;
        this.adMap = adMap;
    }

    @Override
    public void run() {
        // The owner's registry is shared, so the removal runs under the common lock. The ad's own
        // teardown runs outside the lock.
        synchronized (AdUtils.LOCK) {
            owner.ads.remove(key);
        }
        if (ad != null) {
            // This starts true so that every recognised type, including interstitials, counts as
            // handled. Only an unrecognised type leaves the entry in adMap.
            boolean destroyed = true;
            if (ad instanceof AdView) {
                ((AdView) ad).destroy();
            } else if (ad instanceof NativeBannerAd) {
                ((NativeBannerAd) ad).destroy();
            } else if (ad instanceof UnifiedNativeAd) {
                ((UnifiedNativeAd) ad).destroy();
            } else if (ad instanceof NativeContentAd) {
                ((NativeContentAd) ad).destroy();
            } else if (ad instanceof NativeAppInstallAd) {
                ((NativeAppInstallAd) ad).destroy();
            } else if (ad instanceof InterstitialAd) {
                // Interstitials have nothing to destroy but still count as handled.
            } else if (ad instanceof PublisherAdView) {
                ((PublisherAdView) ad).destroy();
            } else {
                destroyed = false;
            }
            if (destroyed && adMap != null) {
                adMap.remove(key);
            }
        }
        // With no shared handler, no callback is notified. When there is one, the notification is
        // posted even if ad was null.
        Handler handler = AdUtils.handler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AdUtils owner = AdDestroyTask.this.owner;
                    Objects.requireNonNull(owner);
                    // Callbacks are looked up by the key's hash code and held weakly. A missing or
                    // already collected callback means nothing is notified.
                    WeakReference<AdUtils.Callback> ref = AdDestroyTask.this.owner.callbacks.get(AdDestroyTask.this.key.hashCode());
                    AdUtils.Callback callback = null;
                    if (ref != null) {
                        callback = ref.get();
                    }
                    if (callback != null) {
                        callback.onAdDestroyed(key, ad);
                    }
                }
            });
        }
    }
}
