package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The app's ad manager: loads, caches and shows the ads of AdManager's ad units by ad unit id
 * (full-screen native, interstitial, rewarded, the legacy rewarded video of an activity, and the
 * Facebook full-screen native), and tells the caller's listener how a load or show ended.
 */
public final class AdUtils {
    public static final String TAG = "MADAdController";

    public static final class Holder {
        public static final AdUtils INSTANCE = new AdUtils();
    }

    /** Guards loadStates (the banner binder NativeBannerAdListener and PublisherAdListener take it too). */
    public static final Object LOCK = new Object();

    /** Loaded native ads (shown full screen by FullScreenAdActivity, or in the detail banner), by ad unit id. */
    public final Map<String, UnifiedNativeAd> nativeAds = new HashMap<>();
    /** Loaded Facebook full-screen native ads (shown by FbFullScreenAdActivity), by ad unit id. */
    public final Map<String, NativeAd> fbFullScreenAds = new HashMap<>();
    /** Loaded interstitials, by ad unit id (put by InterstitialLoadListener). */
    public final Map<String, InterstitialAd> interstitialAds = new HashMap<>();
    /** Rewarded ads, by ad unit id. */
    public final Map<String, RewardedAd> rewardedAds = new HashMap<>();
    /** The legacy rewarded video of each activity, and the ad unit id it was last loaded with. */
    public final Map<WeakReference<Activity>, RewardedVideoAd> rewardedVideoAds = new HashMap<>();
    public final Map<WeakReference<Activity>, String> rewardedVideoAdIds = new HashMap<>();
    /** Where the load of each ADX banner (PublisherAdView) stands, by ad unit id. */
    public final Map<String, LoadState> loadStates = new HashMap<>();
    /** ADX banners while they load, and once loaded (until shown), by ad unit id. */
    public final Map<String, PublisherAdView> loadingAdxViews = new HashMap<>();
    public final Map<String, PublisherAdView> loadedAdxViews = new HashMap<>();
    /** Ad unit ids whose native load is under way, so a second load does not start. */
    public final Set<String> loadingAdIds = new HashSet<>();

    /** Ads are switched off: what is cached is dropped (loads then report "Ad Not Enabled"). */
    public final synchronized void onAdsDisabled() {
        Log.d(TAG, "ads disabled");
        for (UnifiedNativeAd ad : nativeAds.values()) {
            ad.destroy();
        }
        nativeAds.clear();
        for (NativeAd ad : fbFullScreenAds.values()) {
            ad.destroy();
        }
        fbFullScreenAds.clear();
        interstitialAds.clear();
        rewardedAds.clear();
        synchronized (LOCK) {
            loadStates.clear();
        }
        for (PublisherAdView view : loadedAdxViews.values()) {
            view.destroy();
        }
        loadedAdxViews.clear();
        loadingAdxViews.clear();
    }

    public final boolean isFullScreenReady(String adId) {
        return BuildConfigFlags.enabled && nativeAds.get(adId) != null;
    }

    public final boolean isInterstitialReady(String adId) {
        InterstitialAd ad = interstitialAds.get(adId);
        return BuildConfigFlags.enabled && ad != null && ad.isLoaded();
    }

    public final boolean isRewardReady(Context context, String adId) {
        RewardedAd ad = rewardedAds.get(adId);
        return ad != null && ad.isLoaded();
    }

    /** Loads the full-screen native ad of adId unless one is loaded (reload: load again anyway) or loading. */
    public final void preloadFullScreenAd(Context context, String adId, boolean reload) {
        loadNativeAd(context, adId, null, reload);
    }

    /**
     * Loads the native ad of adId unless one is loaded (reload: load again anyway) or loading; the
     * loaded ad waits in nativeAds (getCachedAd) and the listener, if any, hears the result.
     */
    public final void loadNativeAd(Context context, final String adId, final AdUtils.AdListener listener, boolean reload) {
        if (context == null || TextUtils.isEmpty(adId)) {
            Log.e(TAG, "loadNativeAd: " + adId);
            return;
        }
        if (!BuildConfigFlags.enabled) {
            onAdsDisabled();
            if (listener != null) {
                listener.onError("Ad Not Enabled");
            }
            return;
        }
        synchronized (this) {
            UnifiedNativeAd loaded = nativeAds.get(adId);
            if (!reload && loaded != null) {
                if (listener != null) {
                    listener.onLoaded(loaded);
                }
                return;
            }
            if (!loadingAdIds.add(adId)) {
                return;
            }
        }
        AdLoader loader = new AdLoader.Builder(context.getApplicationContext(), adId)
                .forUnifiedNativeAd(ad -> {
                    synchronized (AdUtils.this) {
                        loadingAdIds.remove(adId);
                        UnifiedNativeAd old = nativeAds.put(adId, ad);
                        if (old != null) {
                            old.destroy();
                        }
                    }
                    if (listener != null) {
                        listener.onLoaded(ad);
                    }
                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        synchronized (AdUtils.this) {
                            loadingAdIds.remove(adId);
                        }
                        Log.d(TAG, "native ad " + adId + " failed to load: " + errorCode);
                        if (listener != null) {
                            listener.onError(String.valueOf(errorCode));
                        }
                    }
                })
                .build();
        loader.loadAd(new AdRequest.Builder().build());
        if (BuildConfigFlags.debug) {
            AdEventLogger.loadAd("na " + adId);
        }
    }

    /** The loaded native ad of adId, or null. */
    public final synchronized UnifiedNativeAd getCachedAd(String adId) {
        return nativeAds.get(adId);
    }

    /**
     * Loads the Facebook full-screen native ad of adId unless one is loaded (reload: load again
     * anyway); the listener, if any, hears the result.
     */
    public final void preloadFbFullScreenAd(Context context, final String adId, final AdUtils.AdListener listener, boolean reload) {
        if (!BuildConfigFlags.enabled) {
            onAdsDisabled();
            if (listener != null) {
                listener.onError("Ad Not Enabled");
            }
            return;
        }
        if ((!reload && fbFullScreenAds.get(adId) != null) || !loadingAdIds.add(adId)) {
            return;
        }
        NativeAd nativeAd = new NativeAd(context.getApplicationContext(), adId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                synchronized (AdUtils.this) {
                    loadingAdIds.remove(adId);
                    fbFullScreenAds.put(adId, ad);
                }
                if (listener != null) {
                    listener.onLoaded(ad);
                }
            }

            @Override
            public void onError(NativeAd ad, String errorMessage) {
                synchronized (AdUtils.this) {
                    loadingAdIds.remove(adId);
                }
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }
        });
        nativeAd.loadAd();
        if (BuildConfigFlags.debug) {
            AdEventLogger.loadAd("fb " + adId);
        }
    }

    /**
     * Opens the full-screen ad screen (intent) when an ad of adId is loaded; without showById any
     * loaded full-screen ad serves, and the intent is pointed at its id.
     */
    public final boolean showFullScreen(Activity activity, String adId, Intent intent, boolean showById) {
        String readyId = readyFullScreenId(adId, showById);
        if (readyId == null) {
            return false;
        }
        activity.startActivity(intent.putExtra("extra_ad_id", readyId));
        return true;
    }

    /** As showFullScreen, started for a result under requestCode. */
    public final boolean showFullScreenLimited(Activity activity, String adId, Intent intent, boolean showById, int requestCode) {
        String readyId = readyFullScreenId(adId, showById);
        if (readyId == null) {
            return false;
        }
        activity.startActivityForResult(intent.putExtra("extra_ad_id", readyId), requestCode);
        return true;
    }

    /** As showFullScreenLimited, the result going to the fragment. */
    public final boolean showFragmentFullScreenLimited(Fragment fragment, String adId, Intent intent, boolean showById, int requestCode) {
        String readyId = readyFullScreenId(adId, showById);
        if (readyId == null) {
            return false;
        }
        fragment.startActivityForResult(intent.putExtra("extra_ad_id", readyId), requestCode);
        return true;
    }

    private synchronized String readyFullScreenId(String adId, boolean showById) {
        if (!BuildConfigFlags.enabled) {
            return null;
        }
        if (nativeAds.get(adId) != null || fbFullScreenAds.get(adId) != null) {
            return adId;
        }
        if (showById) {
            return null;
        }
        for (String id : nativeAds.keySet()) {
            return id;
        }
        for (String id : fbFullScreenAds.keySet()) {
            return id;
        }
        return null;
    }

    /** Shows the loaded interstitial of adId (it is used once); the listener hears show, click and close. */
    public final boolean showInterstitial(String adId, final AdUtils.AdListener listener) {
        if (!isInterstitialReady(adId)) {
            return false;
        }
        InterstitialAd ad = interstitialAds.remove(adId);
        ad.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdOpened() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onDismissed();
                    listener.onClose();
                }
            }
        });
        ad.show();
        if (BuildConfigFlags.debug) {
            AdEventLogger.logAdShow("in " + adId);
        }
        return true;
    }

    /** The rewarded ad of adId; with create, a new one is made (and kept) when there is none. */
    public final synchronized RewardedAd getRewardedAd(Activity activity, String adId, boolean create) {
        RewardedAd ad = rewardedAds.get(adId);
        if (ad == null && create && !TextUtils.isEmpty(adId)) {
            ad = new RewardedAd(activity, adId);
            rewardedAds.put(adId, ad);
        }
        return ad;
    }

    /** The legacy rewarded video of the activity; with create, made when there is none. */
    public final synchronized RewardedVideoAd getRewardedVideoAd(Activity activity, boolean create) {
        for (Map.Entry<WeakReference<Activity>, RewardedVideoAd> entry : rewardedVideoAds.entrySet()) {
            if (entry.getKey().get() == activity) {
                return entry.getValue();
            }
        }
        if (!create) {
            return null;
        }
        RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAds.put(new WeakReference<>(activity), ad);
        return ad;
    }

    /** Forgets the activity's rewarded video (when the screen holding it goes away). */
    public final synchronized void release(Activity activity) {
        Iterator<WeakReference<Activity>> it = rewardedVideoAds.keySet().iterator();
        while (it.hasNext()) {
            WeakReference<Activity> reference = it.next();
            if (reference.get() == null || reference.get() == activity) {
                rewardedVideoAdIds.remove(reference);
                it.remove();
            }
        }
    }

    /** The listener that hears the activity's rewarded video load, show and reward. */
    public final void setRewardedAdListener(Activity activity, RewardedVideoAdListener listener, boolean force) {
        getRewardedVideoAd(activity, true).setRewardedVideoAdListener(listener);
    }

    public final boolean isRewardedAdLoaded(Activity activity) {
        RewardedVideoAd ad = getRewardedVideoAd(activity, false);
        return ad != null && ad.isLoaded();
    }

    /**
     * Loads the activity's rewarded video with adId unless it is loaded; while ads are off it
     * loads only with force. The listener set by setRewardedAdListener hears the result.
     */
    public final void loadRewardedAd(Activity activity, String adId, boolean force) {
        if (!BuildConfigFlags.enabled && !force) {
            onAdsDisabled();
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            Log.e(TAG, "loadRewardedAd: " + adId);
            return;
        }
        RewardedVideoAd ad = getRewardedVideoAd(activity, true);
        if (ad.isLoaded()) {
            return;
        }
        synchronized (this) {
            for (WeakReference<Activity> reference : rewardedVideoAds.keySet()) {
                if (reference.get() == activity) {
                    rewardedVideoAdIds.put(reference, adId);
                }
            }
        }
        ad.loadAd(adId, new AdRequest.Builder().build());
        if (BuildConfigFlags.debug) {
            AdEventLogger.loadAd("rv " + adId);
        }
    }

    /**
     * What a caller hears of an ad it loads or shows: a load ends in onLoaded or onError
     * (onLoadError with the SDK's code), a show in onShow, onClick, onReward (the reward's amount
     * and type), onDismissed/onClose.
     */
    public abstract static class AdListener {
        public void onShow() {
        }

        public void onDismissed() {
        }

        public void onClick() {
        }

        public void onLoaded(Object ad) {
        }

        public void onReward(int amount, String type) {
        }

        public void onError(String message) {
        }

        public void onLoadError(int errorCode, String message) {
        }

        public void onClose() {
        }

        public void onLeftApplication() {
        }

        public void onImpression() {
        }
    }

    /** Where the load of an ADX banner stands (ordinal 1: loaded). */
    public enum LoadState {
        LOADING,
        LOADED
    }

    /** Ads held for release by AdDestroyTask, by key (changed under LOCK). */
    public final Map<String, Object> ads = new HashMap<>();
    /** Who hears that an ad was released, by the hash of its key; held weakly. */
    public final android.util.SparseArray<WeakReference<Callback>> callbacks = new android.util.SparseArray<>();
    /** Where AdDestroyTask reports a release; none set, none is reported. */
    public static android.os.Handler handler;

    /** Told, on the handler's thread, that the ad of key was released (ad may be null or of an unknown type). */
    public interface Callback {
        void onAdDestroyed(String key, Object ad);
    }
}
