/*
 * Resolves ad unit IDs from stored preferences through an in-memory cache, and coordinates
 * preloading, readiness checks and display for ordered lists of AdLocation entries. The check and
 * show methods walk the list in order and dispatch on the ad type's enum ordinal. They call
 * AdUtils.Holder.INSTANCE, the application's AppOpenManager or a rewarded ad, and the show methods
 * stop at the first entry that shows. Preloading hands the list to AdLoader2 with a
 * PreloadCallback. ShowCallback and FragmentShowCallback forward show events to the caller's
 * listener and log clicks. getAdPlaceSuffix maps a placement string to the suffix used in the
 * analytics event names for shows, clicks and requests.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.ad.AppOpenManager;
import com.norsalix.art.ad.FbFullScreenAdActivity;
import com.norsalix.art.ad.FullScreenAdActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 统一广告管理器，负责广告的预加载与展示。
 */
public final class AdManager {

    public static final String TAG = "tc2";

    /**
     * Shared instance through which ShowCallback, FragmentShowCallback and PreloadCallback reach
     * getAdPlaceSuffix.
     */
    public static final AdManager INSTANCE = new AdManager();

    /**
     * Slot names grouped by placement. Arrays.asList gives a fixed-size list, so add or remove
     * throws UnsupportedOperationException while set still writes through to the backing array.
     */
    public static final List<String> AD_IDS = Arrays.asList(
            "admob_reward_ad_get_hint",
            "admob_reward_ad_enter_detail_1",
            "admob_reward_ad_enter_detail_2",
            "admob_reward_ad_enter_detail_3",
            "admob_reward_ad_achievement",
            "admob_reward_ad_remove_watermark",
            "admob_coin_bonus_ad",
            "admob_native_ad_enter_detail_sepcial",
            // 详情页入场广告
            "admob_ad_id_enter_detail_new_1",
            "admob_ad_id_enter_detail_new_2",
            "admob_ad_id_enter_detail_new_3",
            "admob_ad_id_enter_detail_new_1_ins",
            "admob_ad_id_enter_detail_new_2_ins",
            "admob_ad_id_enter_detail_new_3_ins",
            // 详情页退出广告
            "admob_ad_id_exit_detail_1",
            "admob_ad_id_exit_detail_2",
            "admob_ad_id_exit_detail_3",
            "admob_ad_id_exit_detail_1_ins",
            "admob_ad_id_exit_detail_2_ins",
            "admob_ad_id_exit_detail_3_ins",
            // 详情页完成广告
            "admob_ad_id_finish_detail_1",
            "admob_ad_id_finish_detail_2",
            "admob_ad_id_finish_detail_3",
            "admob_ad_id_finish_detail_1_ins",
            "admob_ad_id_finish_detail_2_ins",
            "admob_ad_id_finish_detail_3_ins",
            // 详情页底部 Banner/Native 广告
            "admob_native_ad_detail_banner_1",
            "admob_native_ad_detail_banner_2",
            "admob_native_ad_detail_banner_3",
            "admob_banner_ad_detail_banner_1",
            "admob_banner_ad_detail_banner_2",
            "admob_banner_ad_detail_banner_3",
            // 继续广告
            "admob_ad_id_continue_1",
            "admob_ad_id_continue_2",
            "admob_ad_id_continue_3",
            "admob_ad_id_continue_1_ins",
            "admob_ad_id_continue_2_ins",
            "admob_ad_id_continue_3_ins",
            // 我的作品继续广告
            "admob_ad_id_my_work_continue_1_ins",
            "admob_ad_id_my_work_continue_2_ins",
            "admob_ad_id_my_work_continue_3_ins",
            // 预览广告
            "admob_ad_id_preview_1_ins",
            "admob_ad_id_preview_2_ins",
            "admob_ad_id_preview_3_ins",
            // 开屏原生广告
            "admob_native_ad_splash_1",
            "admob_native_ad_splash_2",
            "admob_native_ad_splash_3",
            // Daily 入场广告
            "admob_ad_id_enter_daily_1",
            "admob_ad_id_enter_daily_2",
            "admob_ad_id_enter_daily_3",
            "admob_ad_id_enter_daily_1_ins",
            "admob_ad_id_enter_daily_2_ins",
            "admob_ad_id_enter_daily_3_ins",
            // 列表页入场广告
            "admob_ad_id_enter_list_activity_1",
            "admob_ad_id_enter_list_activity_2",
            "admob_ad_id_enter_list_activity_3",
            // AppOpen 广告
            "admob_app_open_ad_1",
            "admob_app_open_ad_2",
            "admob_app_open_ad_3",
            "admob_ad_id_half_progress_1_ins",
            "admob_ad_id_half_progress_2_ins",
            "admob_ad_id_half_progress_3_ins",
            "admob_ad_id_finish_section_1_ins",
            "admob_ad_id_finish_section_2_ins",
            "admob_ad_id_finish_section_3_ins",
            "admob_reward_ad_playing_time",
            "admob_app_open_ad_test",
            "admob_banner_ad_ob_default_config",
            "max_ad_id_rv_unlock",
            "max_ad_id_inter_unlock",
            "max_ad_id_rv_hint",
            "max_ad_id_inter_back",
            "max_ad_id_inter_finish",
            "max_ad_id_inter_continue",
            "max_ad_id_inter_preview",
            "max_ad_id_inter_my_work_continue",
            "max_ad_id_inter_half_progress",
            "max_ad_id_inter_finish_section",
            "max_ad_id_rv_remove_watermark",
            "max_ad_id_rv_playing_time",

            "ob_ad_id_rv_hint1",
            "ob_ad_id_rv_hint2",
            "ob_ad_id_rv_hint3",
            "max_banner_ad_detail_banner",

            // Pangle
            "pangle_unlock_rv",
            "pangle_continue_ins",
            "pangle_hint_rv",
            "pangle_detail_banner",
            "pangle_coin_bonus_rv",
            "pangle_achievement_rv",
            "pangle_half_progress",

            // QQ
            "qq_unlock_rv",
            "qq_continue_ins",
            "qq_hint_rv",
            "qq_detail_banner"
    );


    // Cache for advertisement IDs
    public static final HashMap<String, String> adCache = new HashMap<>();

    /**
     * Get cached advertisement ID, loading and caching it on first access
     */
    public static final String getCachedAdId(Context context, String adName) {
        // The cache is consulted first. A hit skips the preference read entirely, so once a value
        // is cached it is returned for the life of the process even if the preference changes
        // later.
        String adId = adCache.get(adName);
        if (adId == null) {
            // On a miss the name itself is used as the preference key. Only a non-null result is
            // cached, and the put is guarded by the map's own lock.
            adId = PreferenceUtils.getString(context, adName);
            if (adId != null) {
                synchronized (adCache) {
                    adCache.put(adName, adId);
                }
            } else {
                // A missing preference yields an empty string that is not cached, so later calls
                // read the preference again and pick up a value saved afterwards.
                adId = "";
            }
        }
        return adId;
    }

    /**
     * Get AD ID with caching, using the first available context
     */
    public static final String getAdIdByName(String adName) {
        // Picks a context in fallback order: the weakly held context from ContextHolder, then
        // AppContextProvider, then the application singleton. Each step runs only when the
        // previous one gave null, including when the weak reference has been cleared.
        Context context = null;
        WeakReference<Context> weakReference = ContextHolder.contextRef;
        if (weakReference != null)
            context = weakReference.get();

        if (context == null)
            context = AppContextProvider.getAppContext();

        if (context == null)
            context = PaintingApplication.instance;

        return getCachedAdId(context, adName);
    }

    /**
     * 按位掩码应用 showAd 的默认参数；showIndex 总是以 null 传入。
     */
    public static boolean showAdWithDefaults(AdManager manager,
                                             Activity activity,
                                             String place,
                                             List adWrappers,
                                             boolean showById,
                                             Integer showIndex,
                                             AdUtils.AdListener listener,
                                             int defaultsMask) {
        // Only bit 0x20 of defaultsMask is read, and when set it drops the listener. For example,
        // a mask of 0x21 passes a null listener while 0x1F passes the given one. Because showAd
        // receives null as showIndex, its full-screen entries use showFullScreen rather than the
        // limited variant.
        return manager.showAd(activity, place, adWrappers, showById, null,
                (defaultsMask & 0x20) != 0 ? null : listener);
    }


    /**
     * 兜底拉取广告，如果广告没有 ready，可以尝试提前拉取。
     */
    public final void preloadAds(final Activity activity,
                                  final String place,
                                  final List<AdLocation> adWrappers) {
        // Loading is delegated to AdLoader2 over the given list. PreloadCallback performs each
        // per-type load and reports request results under place.
        AdLoader2 loader = new AdLoader2(adWrappers);
        // The callback is assigned before loadAds so it is in place when loading starts.
        loader.callback = new PreloadCallback(activity, place);
        loader.loadAds();
    }

    /**
     * Determines whether there is an ad that can be displayed.
     *
     * @return whether there is an ad that can be displayed.
     */
    public final boolean hasReadyAd(Activity context,
                                    List<AdLocation> adWrappers) {
        // Any-of check across the whole list. It returns true at the first ready entry in list
        // order, and false for an empty list or when none is ready. For example, [interstitial not
        // loaded, rewarded loaded] yields true.
        for (AdLocation unit : adWrappers) {
            boolean isReady = false;
            // Dispatch uses the enum ordinal, so these case numbers depend on the declaration
            // order of the type enum, and reordering its constants changes which branch runs.
            // Ordinals without a case count as not ready.
            switch (unit.type.ordinal()) {
                case 1: { // AppOpen
                    // App-open readiness needs the application to be PaintingApplication with a
                    // non-null AppOpenManager; otherwise isReady stays false.
                    if (context.getApplication() instanceof PaintingApplication) {
                        PaintingApplication app = (PaintingApplication) context.getApplication();
                        String unitId = unit.adId;
                        AppOpenManager appOpenManager = app.getAppOpenManager();
                        isReady = appOpenManager == null ? false : appOpenManager.isAdAvailable(unitId);
                    }
                    break;
                }
                case 2: { // 全屏广告
                    isReady = AdUtils.Holder.INSTANCE.isFullScreenReady(unit.adId);
                    break;
                }
                case 3: { // 插屏广告
                    isReady = AdUtils.Holder.INSTANCE.isInterstitialReady(unit.adId);
                    break;
                }
                case 5: { // 激励广告
                    isReady = AdUtils.Holder.INSTANCE.isRewardReady(context, unit.adId);
                    break;
                }
                case 7: { // Facebook 全屏广告
                    AdUtils adUtils = AdUtils.Holder.INSTANCE;
                    // Readiness here means only that BuildConfigFlags.enabled is set and
                    // fbFullScreenAds holds an entry for the ID. The state of that entry is not
                    // inspected.
                    isReady = BuildConfigFlags.enabled && adUtils.fbFullScreenAds.get(unit.adId) != null;
                    break;
                }
                default:
                    break;
            }
            if (isReady) return true;
        }
        return false;
    }

    /**
     * Determines whether the first ad has been loaded.
     *
     * @return whether the first ad has been loaded
     */
    public final boolean hasFirstReadyAd(Activity context,
                                         List<AdLocation> adWrappers) {
        // Unlike hasReadyAd, only index 0 is checked, so [not ready, ready] returns false. The
        // empty check keeps get(0) from throwing IndexOutOfBoundsException.
        if (adWrappers.isEmpty()) {
            return false;
        }

        AdLocation unit = adWrappers.get(0);
        boolean isReady = false;
        switch (unit.type.ordinal()) {
            case 1: { // AppOpen
                if (context.getApplication() instanceof PaintingApplication) {
                    PaintingApplication app = (PaintingApplication) context.getApplication();
                    String unitId = unit.adId;
                    AppOpenManager appOpenManager = app.getAppOpenManager();
                    isReady = appOpenManager == null ? false : appOpenManager.isAdAvailable(unitId);
                }
                break;
            }
            case 2: { // 全屏广告
                isReady = AdUtils.Holder.INSTANCE.isFullScreenReady(unit.adId);
                break;
            }
            case 3: { // 插屏广告
                isReady = AdUtils.Holder.INSTANCE.isInterstitialReady(unit.adId);
                break;
            }
            case 5: { // 激励广告
                isReady = AdUtils.Holder.INSTANCE.isRewardReady(context, unit.adId);
                break;
            }
            case 7: { // Facebook 全屏广告
                AdUtils adUtils = AdUtils.Holder.INSTANCE;
                isReady = BuildConfigFlags.enabled && adUtils.fbFullScreenAds.get(unit.adId) != null;
                break;
            }
            default:
                break;
        }
        return isReady;

    }


    /**
     * 展示广告，按照广告列表的顺序依次尝试，展示第一个成功的广告。
     *
     * @return whether there is an advertisement displayed.
     */
    public final boolean showAd(Activity activity,
                                 String place,
                                 List<AdLocation> adWrappers,
                                 boolean showById,
                                 Integer showIndex,
                                 AdUtils.AdListener listener) {
        // One ShowCallback is shared by every attempt in this call. It goes to the app-open and
        // interstitial branches only. The full-screen branches get no callback, and the rewarded
        // branch wraps listener directly, so ShowCallback's click logging covers just those two
        // types.
        ShowCallback showCallback = new ShowCallback(listener, place);

        for (AdLocation unit : adWrappers) {
            boolean shown = false;
            switch (unit.type.ordinal()) {
                case 1: { // AppOpen
                    if (activity.getApplication() instanceof PaintingApplication) {
                        PaintingApplication app = (PaintingApplication) activity.getApplication();
                        shown = app.showAd(unit.adId, showCallback);
                    }
                    break;
                }
                case 2: { // 全屏广告
                    // A non-null showIndex selects the limited variant, which also receives the
                    // index; null selects plain showFullScreen.
                    if(showIndex!=null){
                        shown = AdUtils.Holder.INSTANCE.showFullScreenLimited(activity, unit.adId, FullScreenAdActivity.createIntent(activity, unit.adId), showById, showIndex);
                    }else {
                        shown = AdUtils.Holder.INSTANCE.showFullScreen(activity, unit.adId, FullScreenAdActivity.createIntent(activity, unit.adId), showById);
                    }
                    break;
                }
                case 3: { // 插屏广告
                    shown = AdUtils.Holder.INSTANCE.showInterstitial(unit.adId, showCallback);
                    // The show event is logged only after a successful show and only for places
                    // getAdPlaceSuffix knows. For place "back" the parts are "Inter", "_Back" and
                    // "_Show".
                    if(shown) {
                        String suffix = getAdPlaceSuffix(place);
                        if (suffix != null) {
                            CommonUtils.logEvent("adType", "admob", EventTracker.COMPANION,
                                    CommonUtils.concat("Inter", suffix, "_Show"));
                        }
                    }
                    break;
                }
                case 5: { // 激励广告
                    AdUtils adUtils = AdUtils.Holder.INSTANCE;
                    // The rewarded branch checks readiness first, then fetches the ad with false
                    // as the third argument. It shows the ad with a RewardedShowListener that
                    // receives the caller's listener rather than showCallback.
                    if (adUtils.isRewardReady(activity, unit.adId)) {
                        String adId = unit.adId;
                        RewardedAd ad = adUtils.getRewardedAd(activity, adId, false);
                        if (ad != null) {
                            ad.show(activity, new RewardedShowListener(adUtils, listener, activity, adId));
                            if (BuildConfigFlags.debug) {
                                AdEventLogger.logAdShow("rv " + adId);
                            }
                        }
                        shown = true;
                    }
                    break;
                }
                case 7: { // Facebook 全屏广告
                    if(showIndex!=null){
                        shown = AdUtils.Holder.INSTANCE.showFullScreenLimited(activity, unit.adId, FbFullScreenAdActivity.createIntent(activity, unit.adId), showById, showIndex);

                    }else {
                        shown = AdUtils.Holder.INSTANCE.showFullScreen(activity, unit.adId, FbFullScreenAdActivity.createIntent(activity, unit.adId), showById);

                    }
                    break;
                }
                default:
                    break;
            }
            // The first entry that shows ends the loop, so later entries are never tried. The
            // method returns false for an empty list or when every entry fails.
            if (shown) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fragment 版本广告展示，全屏 Intent 使用所在 Activity 创建。
     */
    public final boolean showAdFromFragment(Fragment fragment,
                                             String place,
                                             List<AdLocation> adWrappers,
                                             boolean showById,
                                             Integer showIndex,
                                             AdUtils.AdListener listener) {
        // A fragment not attached to an activity has no host to show from, so nothing is tried and
        // false is returned.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        FragmentShowCallback showCallback = new FragmentShowCallback(listener, place);
        for (AdLocation unit : adWrappers) {
            boolean shown = false;
            // Same ordinal dispatch as showAd but with no rewarded case, so rewarded entries fall
            // to default and are skipped. Cases 2 and 3 appear in a different order, which does
            // not change the result.
            switch (unit.type.ordinal()) {
                case 1: { // AppOpen
                    if (activity.getApplication() instanceof PaintingApplication) {
                        PaintingApplication app = (PaintingApplication) activity.getApplication();
                        shown = app.showAd(unit.adId, showCallback);
                    }
                    break;
                }
                case 3: { // 插屏广告
                    shown = AdUtils.Holder.INSTANCE.showInterstitial(unit.adId, showCallback);
                    if (shown) {
                        String suffix = getAdPlaceSuffix(place);
                        if (suffix != null) {
                            CommonUtils.logEvent("adType", "admob", EventTracker.COMPANION,
                                    CommonUtils.concat("Inter", suffix, "_Show"));
                        }
                    }
                    break;
                }
                case 2: { // 全屏广告
                    if (showIndex != null) {
                        // The limited variant takes the fragment itself, while the intent and the
                        // non-limited path use the host activity.
                        shown = AdUtils.Holder.INSTANCE.showFragmentFullScreenLimited(fragment, unit.adId, FullScreenAdActivity.createIntent(activity, unit.adId), showById, showIndex);
                    } else {
                        shown = AdUtils.Holder.INSTANCE.showFullScreen(activity, unit.adId, FullScreenAdActivity.createIntent(activity, unit.adId), showById);
                    }
                    break;
                }
                case 7: { // Facebook 全屏广告
                    if (showIndex != null) {
                        shown = AdUtils.Holder.INSTANCE.showFragmentFullScreenLimited(fragment, unit.adId, FbFullScreenAdActivity.createIntent(activity, unit.adId), showById, showIndex);
                    } else {
                        shown = AdUtils.Holder.INSTANCE.showFullScreen(activity, unit.adId, FbFullScreenAdActivity.createIntent(activity, unit.adId), showById);
                    }
                    break;
                }
                default:
                    break;
            }
            if (shown) return true;
        }
        return false;
    }

    /**
     * 获取广告地点后缀
     *
     * @param place 广告地点
     * @return 广告地点后缀
     */
    public final String getAdPlaceSuffix(String place) {
        // A Java string switch calls place.hashCode(), so a null place throws
        // NullPointerException. Place must therefore be non-null wherever this method is reached.
        switch (place) {
            case "unlock":
                return "_SpecialCard";
            case "unlock_new":
                return "_NewCard";
            case "continue":
                return "_Continue";
            case "achievement":
                return "_Achievement";
            case "my_work_continue":
                return "_MyWork_Continue";
            case "back":
                return "_Back";
            case "hint":
                return "_Hint";
            case "finish":
                return "_Finish";
            case "splash":
                return "_OpenScreen";
            case "coin_bonus":
                return "_Coin_Bonus";
            // Unknown places return null, and every caller in these files then skips logging.
            default:
                return null;
        }
    }

    /**
     * 展示奖励视频广告；广告关闭时只有 force 为 true 才会展示。
     */
    public final void showRewardAd(final Activity activity,
                                   String adPlace,
                                   final boolean force) {
        // The start-show event is logged before any flag or ad check, so it is recorded even when
        // no ad ends up shown.
        String suffix = getAdPlaceSuffix(adPlace);
        if (suffix != null) {
            CommonUtils.logEvent("adType", "admob", EventTracker.COMPANION,
                    CommonUtils.concat("RV", suffix, "_Start_Show"));
        }
        AdUtils adUtils = AdUtils.Holder.INSTANCE;
        // force bypasses BuildConfigFlags.enabled only; a null ad from getRewardedVideoAd still means
        // nothing is shown.
        if (BuildConfigFlags.enabled || force) {
            RewardedVideoAd ad = adUtils.getRewardedVideoAd(activity, false);
            if (ad != null) {
                ad.show();
                if (BuildConfigFlags.debug) {
                    StringBuilder builder = CommonUtils.newStringBuilder("rv ");
                    String adId = "unknown";
                    // In debug builds the ID is found by scanning rewardedVideoAdIds for a weak
                    // reference whose referent is this same activity, compared by identity.
                    // Cleared references never match, and "unknown" is logged when none does.
                    for (WeakReference<Activity> reference : adUtils.rewardedVideoAdIds.keySet()) {
                        if (reference.get() == activity) {
                            adId = adUtils.rewardedVideoAdIds.get(reference);
                            break;
                        }
                    }
                    AdEventLogger.logAdShow(builder.append(adId).toString());
                }
            }
        }
    }

    /**
     * 判断广告位置是否使用 Max mediation。
     */
    public final boolean isMaxAdPos(String adPos) {
        // forceDefaultMediation short-circuits before the remote config lookup.
        if (PaintingApplication.forceDefaultMediation) return false;
        // Comparing from the literal side makes a null mediation source return false instead of
        // throwing.
        return "max".equals(RemoteConfigManager.Companion.getInstance().getMediationSource(adPos));
    }

    /**
     * 判断广告位置是否被屏蔽，目前总是返回 false。
     */
    public final boolean isAdBlocked(String adPos) {
        return false;
    }

}
