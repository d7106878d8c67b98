/*
 * Caches loaded app-open ads by ad id together with their load time, and tracks the activity that
 * was most recently started or resumed. The constructor registers the manager for activity
 * callbacks and as a process lifecycle observer. loadAd returns early while a fresh cached ad
 * exists; otherwise it requests one and stores it on success. isAdAvailable treats an entry as
 * fresh for four hours after loading.
 */
package com.norsalix.art.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ixvonix.lib.AdUtils;
import com.ixvonix.lib.CachedAd;
import com.norsalix.art.PaintingApplication;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Holds one entry per ad id; a new successful load replaces the old entry.
     */
    public Map<String, CachedAd> adCache;

    public boolean adLoading;

    public final PaintingApplication application;
    public Activity currentActivity;
    /**
     * Only the most recent callback is held, since each loadAd call overwrites it.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenManager(PaintingApplication application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.adCache = new LinkedHashMap<>();
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);

        // Observe the process lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * callback may be null, and both callback paths check for that. A failed load leaves the cache
     * unchanged.
     */
    public final void loadAd(String adId, AdUtils.AdListener callback) {
        Intrinsics.checkNotNullParameter(adId, "adId");
        if (isAdAvailable(adId)) {
            return;
        }

        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                adCache.put(adId, new CachedAd(ad, new Date().getTime()));
                AdUtils.AdListener listener = callback;
                if (listener != null) {
                    listener.onLoaded(ad);
                }
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                AdUtils.AdListener listener = callback;
                if (listener != null) {
                    listener.onError(loadAdError.getMessage());
                }
            }
        };
        PaintingApplication application = this.application;
        AdRequest build = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder().build()");
        AppOpenAd.load(application, adId, build, 1, this.loadCallback);
    }

    public final boolean isAdAvailable(String adId) {
        Intrinsics.checkNotNullParameter(adId, "adId");
        CachedAd adCacheInfo = this.adCache.get(adId);
        if (adCacheInfo == null) {
            return false;
        }
        // 4 * 3600000 = 14,400,000 ms, or four hours; an ad loaded exactly four hours ago is no
        // longer available.
        return new Date().getTime() - adCacheInfo.timestamp < 4 * 3600000;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Cleared when any activity is destroyed, even one that is not the current activity.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
