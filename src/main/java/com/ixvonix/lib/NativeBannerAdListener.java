/*
 * Drives ad loading for one AdmobNativeBannerView through the AdLoader2.Callback2 methods. loadAd
 * starts a request for one AdLocation, chosen by its ad type, and reports the outcome through the
 * caller's AdUtils.AdListener; onSuccess then builds or fetches the matching view, hands it to
 * showAdView and records the location as the banner's current ad; onFailure hides the loading
 * indicator while nothing is shown. Each location's index in adList acts as its rank, and loadAd
 * skips locations ranked after the one already shown. AD_TYPE_ADX loads share per-unit state in
 * AdUtils, guarded by AdUtils.LOCK.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.norsalix.art.ad.AdmobNativeBannerView;

import java.util.List;

/**
 * Helper class to load ads into a {@link AdmobNativeBannerView}.
 */
public class NativeBannerAdListener implements AdLoader2.Callback2 {

    /**
     * The banner whose currentAd, nativeAd and loadingIndicator this listener reads and updates.
     */
    public final AdmobNativeBannerView bannerView;
    /**
     * Ordered ad locations; once the banner shows an ad, only locations at a lower or equal index
     * are still loaded. indexOf gives -1 for an absent entry, so an unlisted location never gets
     * skipped, while an unlisted current ad makes every listed location get skipped.
     */
    public final List adList;
    /**
     * Used to build ad views and, for the Pangle and QQ ad types, checked for being an Activity.
     */
    public final Context context;

    public NativeBannerAdListener(AdmobNativeBannerView bannerView,
            List adList,
            Context context) {
        this.bannerView = bannerView;
        this.adList = adList;
        this.context = context;
    }

    @Override
    public void onFailure(String message) {
        // Only when no ad is shown yet is the indicator hidden, so a failed lower-ranked location
        // leaves a visible ad untouched.
        if (bannerView.currentAd == null && bannerView.loadingIndicator != null) {
            bannerView.loadingIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadAd(final AdLocation adWrapper, final AdUtils.AdListener callback) {
        // A null location ends the call, reported as an error only when a callback was given.
        if (adWrapper == null) {
            if (callback != null) {
                callback.onError("No ad wrapper");
            }
            return;
        }
        // Example: with adList [A, B, C] and B shown, loading C compares 2 > 1 and is skipped,
        // while loading A compares 0 > 1, which is false, so A proceeds.
        if (bannerView.currentAd != null && adList.indexOf(adWrapper) > adList.indexOf(bannerView.currentAd)) {
            if (callback != null) {
                callback.onError("Skip load ad due to higher price ad had been loaded.");
            }
            return;
        }
        final String adId = adWrapper.adId;
        // Any ad type not matched below is ignored and the callback is never called.
        AdType adType = adWrapper.type;
        // Native loading is left entirely to AdUtils; results reach the caller through the
        // callback.
        if (adType == AdType.AD_TYPE_ADMOB_NATIVE_AD) {
            AdUtils.Holder.INSTANCE.loadNativeAd(context, adId, callback, false);
        } else if (adType == AdType.AD_TYPE_ADX) {
            // The AD_TYPE_ADX path does nothing without a callback, since every outcome is
            // delivered through it.
            if (callback != null) {
                AdUtils adsManager = AdUtils.Holder.INSTANCE;
                // SMART_BANNER is the only size requested for AD_TYPE_ADX views.
                AdSize[] sizes = {AdSize.SMART_BANNER};
                // When ads are disabled, AdUtils is notified and the caller gets an error instead
                // of a request.
                if (!BuildConfigFlags.enabled) {
                    adsManager.onAdsDisabled();
                    callback.onError("Ad Not Enabled");
                } else if (TextUtils.isEmpty(adId)) {
                    callback.onError("AdUnitId is null, adUnitId: " + adId);
                } else {
                    AdUtils.LoadState state;
                    // Only the first request for an ad unit starts a load.
                    synchronized (AdUtils.LOCK) {
                        // Reading and inserting under one lock makes the check-and-mark atomic, so
                        // two concurrent callers cannot both see null for the same unit and both
                        // start a load.
                        state = adsManager.loadStates.get(adId);
                        if (state == null) {
                            adsManager.loadStates.put(adId, AdUtils.LoadState.LOADING);
                        }
                    }
                    // A later caller hears back only when the stored state has ordinal 1, and then
                    // receives the view already held for the unit; any other state leaves that
                    // caller without a callback here.
                    if (state != null) {
                        if (state.ordinal() == 1) {
                            callback.onLoaded(adsManager.loadedAdxViews.get(adId));
                        }
                    } else {
                        // The view stays in loadingAdxViews until PublisherAdListener handles the
                        // result.
                        PublisherAdView adxView = new PublisherAdView(context);
                        adsManager.loadingAdxViews.put(adId, adxView);
                        adxView.setAdSizes(sizes);
                        adxView.setAdUnitId(adId);
                        // The listener gets the manager, callback, unit id and view, so the
                        // finished request can be tied back to this unit and reported to this
                        // caller.
                        adxView.setAdListener(new PublisherAdListener(adsManager, callback, adId, adxView));
                        adxView.loadAd(new PublisherAdRequest.Builder().build());
                    }
                }
            }
        } else if (adType == AdType.AD_TYPE_ADMOB_BANNER_AD) {
            // Each call builds a fresh AdView, sized from the banner view, so no banner view is
            // shared between calls.
            final AdView adView = new AdView(context);
            adView.setAdSize(AdmobNativeBannerView.bannerAdSizeOf(bannerView));
            adView.setAdUnitId(adId);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    AdUtils.AdListener loadCallback = callback;
                    if (loadCallback != null) {
                        loadCallback.onLoaded(adView);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AdUtils.AdListener loadCallback = callback;
                    if (loadCallback != null) {
                        // The numeric error code is passed on as its decimal string; debug builds
                        // also log the failure, which only happens when a callback exists.
                        loadCallback.onError(String.valueOf(errorCode));
                        if (BuildConfigFlags.debug) {
                            AdEventLogger.logAdFailure("ba " + adId);
                        }
                    }
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
            // Debug builds record the attempt right after the request is issued.
            if (BuildConfigFlags.debug) {
                AdEventLogger.loadAd("ba " + adId);
            }
        } else if (adType == AdType.AD_TYPE_PANGLE_BANNER_AD) {
            if (context instanceof Activity) {
                // The Pangle ad type only looks up a cached id when context is an Activity; the
                // result is discarded, no load starts and the callback is never called.
                AdManager.getCachedAdId(context, "pangle_detail_banner");
            }
        } else if (adType == AdType.AD_TYPE_QQ_BANNER_AD) {
            if (context instanceof Activity) {
                // The QQ ad type likewise looks up a cached id and then reports "noop" as an
                // error, but only when context is an Activity.
                AdManager.getCachedAdId(context, "qq_detail_banner");
                if (callback != null) {
                    callback.onError("noop");
                }
            }
        } else if (adType == AdType.AD_TYPE_SMAATO_BANNER_AD) {
            // The Smaato ad type is only logged in debug builds; no load starts and the callback
            // is not called.
            if (BuildConfigFlags.debug) {
                AdEventLogger.loadAd("sm ba " + adId);
            }
        }
    }

    @Override
    public void onSuccess(Object loadedAd, AdLocation adWrapper) {
        // Without a location there is nothing to show or record.
        if (adWrapper == null) {
            return;
        }
        String adId = adWrapper.adId;
        AdType adType = adWrapper.type;
        // An empty unit id skips both showing and the currentAd update, so the banner keeps its
        // previous state.
        if (!TextUtils.isEmpty(adId)) {
            PublisherAdView publisherAdView = null;
            if (adType == AdType.AD_TYPE_ADMOB_NATIVE_AD) {
                // For native ads the loadedAd argument is ignored; the ad is read back from the
                // AdUtils cache by unit id, and anything that is not a UnifiedNativeAd is dropped.
                Object cachedAd = AdUtils.Holder.INSTANCE.getCachedAd(adId);
                if (cachedAd instanceof UnifiedNativeAd) {
                    UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) cachedAd;
                    // An ad without a headline is not rendered and the indicator is hidden, yet
                    // the ad is still stored in nativeAd below.
                    if (TextUtils.isEmpty(unifiedNativeAd.getHeadline())) {
                        bannerView.loadingIndicator.setVisibility(View.GONE);
                    } else {
                        // Inflating with the application context and no parent yields a detached
                        // view that showAdView then places.
                        LayoutInflater inflater = LayoutInflater.from(bannerView.getContext().getApplicationContext());
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.detail_ad_admob_unified_native_ad_view, null, false);
                        AppCompatTextView titleTv = adView.findViewById(R.id.ad_title);
                        AppCompatTextView descTv = adView.findViewById(R.id.ad_desc);
                        AppCompatButton actionBtn = adView.findViewById(R.id.ad_button);
                        AppCompatImageView iconIv = adView.findViewById(R.id.ad_icon);
                        // Each asset view is registered and filled before setNativeAd is called,
                        // so the native ad view is bound with all its children in place.
                        adView.setCallToActionView(actionBtn);
                        adView.setHeadlineView(titleTv);
                        adView.setBodyView(descTv);
                        adView.setIconView(iconIv);
                        // The icon is optional; without one the image view keeps its layout
                        // default.
                        if (unifiedNativeAd.getIcon() != null) {
                            Glide.with(iconIv.getContext()).load(unifiedNativeAd.getIcon().getUri()).into(iconIv);
                        }
                        titleTv.setText(unifiedNativeAd.getHeadline());
                        actionBtn.setText(unifiedNativeAd.getCallToAction());
                        descTv.setText(unifiedNativeAd.getBody());
                        adView.setNativeAd(unifiedNativeAd);
                        AdmobNativeBannerView.showAdView(bannerView, adView, adId, adType);
                    }
                    bannerView.nativeAd = unifiedNativeAd;
                }
            } else if (adType == AdType.AD_TYPE_ADX) {
                AdUtils adsManager = AdUtils.Holder.INSTANCE;
                if (!TextUtils.isEmpty(adId)) {
                    boolean hasAd = false;
                    // A stored view counts only when ads are enabled and a non-null entry exists
                    // for this unit.
                    if (BuildConfigFlags.enabled) {
                        if (adsManager.loadedAdxViews != null) {
                            if (adsManager.loadedAdxViews.containsKey(adId) && adsManager.loadedAdxViews.get(adId) != null) {
                                hasAd = true;
                            }
                        }
                    }
                    if (hasAd) {
                        // Clearing the state under the lock lets the next loadAd for this unit
                        // start a fresh request, and removing the view from the map means it is
                        // handed out only once.
                        synchronized (AdUtils.LOCK) {
                            adsManager.loadStates.remove(adId);
                        }
                        publisherAdView = adsManager.loadedAdxViews.remove(adId);
                    }
                }
                // showAdView is called even when no view was found for the unit, and then receives
                // null.
                AdmobNativeBannerView.showAdView(bannerView, publisherAdView, adId, adType);
            } else if (adType == AdType.AD_TYPE_ADMOB_BANNER_AD) {
                // The remaining banner types show loadedAd only when it is a View; anything else
                // is not shown, though currentAd is still updated below.
                if (loadedAd instanceof View) {
                    AdmobNativeBannerView.showAdView(bannerView, (View) loadedAd, adId, adType);
                }
            } else if (adType == AdType.AD_TYPE_PANGLE_BANNER_AD) {
                if (loadedAd instanceof View) {
                    AdmobNativeBannerView.showAdView(bannerView, (View) loadedAd, adId, adType);
                }
            } else if (adType == AdType.AD_TYPE_QQ_BANNER_AD) {
                if (loadedAd instanceof View) {
                    AdmobNativeBannerView.showAdView(bannerView, (View) loadedAd, adId, adType);
                }
            } else if (adType == AdType.AD_TYPE_SMAATO_BANNER_AD) {
                if (loadedAd instanceof View) {
                    AdmobNativeBannerView.showAdView(bannerView, (View) loadedAd, adId, adType);
                }
            }
            // Set for every type once the unit id is non-empty, even when nothing was shown;
            // loadAd compares against it to skip lower-ranked locations, and onFailure checks it
            // before hiding the indicator.
            bannerView.currentAd = adWrapper;
        }
    }
}
