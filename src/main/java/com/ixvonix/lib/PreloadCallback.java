/*
 * Performs the per-type load for each AdLocation once AdManager.preloadAds sets it as AdLoader2's
 * callback, and logs request outcomes for the placement. loadAd dispatches on the ad type's enum
 * ordinal. App-open loads go to the application's AppOpenManager, while full-screen and the case 7
 * full-screen type go to AdUtils preloads. Interstitials are built here with the Google Mobile Ads
 * InterstitialAd, and rewarded ads are fetched from AdUtils and then loaded. onSuccess and
 * onFailure each log one request event carrying the result, and neither forwards to a listener.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.ad.AppOpenManager;

import java.lang.ref.WeakReference;

/**
 * 预加载广告回调
 * 用于处理预加载广告的成功和失败回调，adPlace 用于上报广告请求事件。
 */
public final class PreloadCallback implements AdLoader2.Callback2 {
    public final Activity activity;
    public final String adPlace;

    public PreloadCallback(Activity activity, String place) {
        this.activity = activity;
        this.adPlace = place;
    }

    @Override
    public void loadAd(final AdLocation unit, final AdUtils.AdListener listener) {
        // A null unit reports an error to the listener, when there is one, and loads nothing.
        if (unit == null) {
            if (listener != null) {
                listener.onError("No ad wrapper");
            }
            return;
        }
        switch (unit.type.ordinal()) {
            case 1: { // AppOpen
                // If the application is not PaintingApplication or has no AppOpenManager, nothing
                // loads and the listener is never called.
                Application app = activity.getApplication();
                if (app instanceof PaintingApplication) {
                    AppOpenManager appOpenManager = ((PaintingApplication) app).getAppOpenManager();
                    if (appOpenManager != null) {
                        appOpenManager.loadAd(unit.adId, listener);
                    }
                }
                break;
            }
            case 2: { // 全屏广告
                AdUtils adUtils = AdUtils.Holder.INSTANCE;
                // Same context fallback as AdManager.getAdIdByName. The listener is not passed to
                // the full-screen preload.
                Context context = null;
                WeakReference<Context> contextRef = ContextHolder.contextRef;
                if (contextRef != null) {
                    context = contextRef.get();
                }
                if (context == null) {
                    context = AppContextProvider.getAppContext();
                }
                if (context == null) {
                    context = PaintingApplication.instance;
                }
                adUtils.preloadFullScreenAd(context, unit.adId, false);
                break;
            }
            case 3: { // 插屏广告
                AdUtils adUtils = AdUtils.Holder.INSTANCE;
                Context context = null;
                WeakReference<Context> contextRef = ContextHolder.contextRef;
                if (contextRef != null) {
                    context = contextRef.get();
                }
                if (context == null) {
                    context = AppContextProvider.getAppContext();
                }
                if (context == null) {
                    context = PaintingApplication.instance;
                }
                String adId = unit.adId;
                // An empty ID only logs and breaks, so the listener gets no callback on this path.
                if (TextUtils.isEmpty(adId)) {
                    Log.e("MADAdController", "preLoadInterstitialAd: " + adId);
                    break;
                }
                // With ads disabled, AdUtils is told first and the listener then gets "Ad Not
                // Enabled".
                if (!BuildConfigFlags.enabled) {
                    adUtils.onAdsDisabled();
                    if (listener != null) {
                        listener.onError("Ad Not Enabled");
                    }
                    break;
                }
                if (TextUtils.isEmpty(adId)) {
                    if (listener != null) {
                        listener.onError("context or admob_ad_unit_id is null");
                    }
                    break;
                }
                // Built on the application context. The load listener is attached before loadAd so
                // load results reach InterstitialLoadListener, which carries the caller's
                // listener.
                InterstitialAd ad = new InterstitialAd(context.getApplicationContext());
                ad.setAdUnitId(adId);
                ad.setAdListener(new InterstitialLoadListener(adUtils, listener, true, adId, ad));
                // The load request is sent unless this freshly created ad already reports loading
                // or loaded; in that case the listener gets an error instead.
                if (!ad.isLoading() && !ad.isLoaded()) {
                    ad.loadAd(new AdRequest.Builder().build());
                    if (BuildConfigFlags.debug) {
                        AdEventLogger.loadAd("in " + adId);
                    }
                    Log.d("MADAdController", "mInterstitialAd init");
                    break;
                }
                if (listener != null) {
                    listener.onError("InterstitialAd is not init");
                }
                break;
            }
            case 5: { // 激励广告
                AdUtils adUtils = AdUtils.Holder.INSTANCE;
                String adId = unit.adId;
                RewardedAd ad = adUtils.getRewardedAd(activity, adId, true);
                if (ad != null) {
                    // The load result goes to RewardedAdLoadListener, which wraps the caller's
                    // listener.
                    ad.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadListener(adUtils, listener, ad));
                    if (BuildConfigFlags.debug) {
                        AdEventLogger.loadAd("rv " + adId);
                        adUtils.rewardedAds.put(adId, ad);
                    }
                }
                break;
            }
            case 7: { // Facebook 全屏广告
                AdUtils adUtils = AdUtils.Holder.INSTANCE;
                Context context = null;
                WeakReference<Context> contextRef = ContextHolder.contextRef;
                if (contextRef != null) {
                    context = contextRef.get();
                }
                if (context == null) {
                    context = AppContextProvider.getAppContext();
                }
                if (context == null) {
                    context = PaintingApplication.instance;
                }
                String adId = unit.adId;
                // The lock on the shared AdUtils instance serializes this preload with other code
                // synchronized on it. An empty ID is skipped silently, and no listener is passed.
                synchronized (adUtils) {
                    if (!TextUtils.isEmpty(adId)) {
                        adUtils.preloadFbFullScreenAd(context, adId, null, true);
                    }
                }
                break;
            }
            // These ordinals load nothing but report "noop" as an error, so a waiting listener
            // still gets a result. Other unlisted ordinals call nothing.
            case 11:
            case 12: {
                if (listener != null) {
                    listener.onError("noop");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object ad, AdLocation unit) {
        // Ad and unit are ignored. For every ad type, the event name is built from "Inter", the
        // place suffix and "_Request", with result success.
        String suffix = AdManager.INSTANCE.getAdPlaceSuffix(adPlace);
        if (suffix != null) {
            EventTracker.COMPANION.logEvent(CommonUtils.concat("Inter", suffix, "_Request"),
                    CommonUtils.paramsOf("result", "success", "adType", "admob"));
        }
    }

    @Override
    public void onFailure(String message) {
        // The failure message is not reported; only result fail is logged, under the same event
        // name as onSuccess.
        String suffix = AdManager.INSTANCE.getAdPlaceSuffix(adPlace);
        if (suffix != null) {
            EventTracker.COMPANION.logEvent(CommonUtils.concat("Inter", suffix, "_Request"),
                    CommonUtils.paramsOf("result", "fail", "adType", "admob"));
        }
    }

}
