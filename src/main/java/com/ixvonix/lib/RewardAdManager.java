package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rewarded ads of a placement ("hint", ...) by name: the ads of its ad location
 * (AdLocations "ad_location_" + placement) that AdUtils holds loaded. show hands the first ready
 * one the caller's callback; once the caller reports it closed, the used ad is dropped.
 */
public final class RewardAdManager {
    public static final RewardAdManager INSTANCE = new RewardAdManager();

    /** The ad unit id last shown for each placement, until onAdClosed. */
    private final Map<String, String> shownAdIds = new HashMap<>();

    private String readyAdId(String adPlacement) {
        List<AdLocation> locations = AdLocations.getAdsForLocation("ad_location_" + adPlacement);
        for (AdLocation location : locations) {
            if (location.type == AdType.AD_TYPE_ADMOB_REWARD_AD
                    && AdUtils.Holder.INSTANCE.isRewardReady(null, location.adId)) {
                return location.adId;
            }
        }
        return null;
    }

    public boolean isReady(String adPlacement) {
        return readyAdId(adPlacement) != null;
    }

    public boolean isAdReady(String adPlacement) {
        return isReady(adPlacement);
    }

    /** Shows the placement's first ready ad; while ads are off, only with force. */
    public boolean show(Activity activity, String adPlacement, boolean force, RewardedAdCallback callback) {
        if (!force && !BuildConfigFlags.enabled) {
            return false;
        }
        String adId = readyAdId(adPlacement);
        if (adId == null) {
            return false;
        }
        RewardedAd ad = AdUtils.Holder.INSTANCE.getRewardedAd(activity, adId, false);
        if (ad == null) {
            return false;
        }
        synchronized (shownAdIds) {
            shownAdIds.put(adPlacement, adId);
        }
        ad.show(activity, callback);
        if (BuildConfigFlags.debug) {
            AdEventLogger.logAdShow("rv " + adId);
        }
        return true;
    }

    public boolean showAd(Activity activity, String adPlacement, boolean force, RewardedAdCallback callback) {
        return show(activity, adPlacement, force, callback);
    }

    /** The placement's shown ad has closed: it is used up. */
    public void onAdClosed(String adPlacement) {
        String adId;
        synchronized (shownAdIds) {
            adId = shownAdIds.remove(adPlacement);
        }
        if (adId != null) {
            AdUtils adUtils = AdUtils.Holder.INSTANCE;
            synchronized (adUtils) {
                adUtils.rewardedAds.remove(adId);
            }
        }
    }
}
