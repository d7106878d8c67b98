/*
 * Reports the outcome of one AdMob rewarded video shown to unlock a daily card's painting task,
 * and opens that task when the user earned the reward. The reward callback and the close callback
 * share one mutable flag that is created for each unlock attempt. The painting task opens only if
 * onRewarded ran before onRewardedVideoAdClosed. Load success and load failure are both logged as
 * the same request event, told apart by the "result" value.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.model.DailyItem;

public final class AdmobRewardListener implements RewardedVideoAdListener {

    public final DailyListFragment fragment;
    public final Activity activity;
    /**
     * Shared with the caller and set by onRewarded; onRewardedVideoAdClosed reads it to choose
     * between the rewarded and unrewarded close paths.
     */
    public final SerializableBoolean rewarded;
    public final String taskId;
    public final DailyItem dailyItem;
    public final DailyItemListener listener;

    public AdmobRewardListener(DailyListFragment fragment, Activity activity, SerializableBoolean rewarded, String taskId, DailyItem dailyItem, DailyItemListener listener) {
        this.fragment = fragment;
        this.activity = activity;
        this.rewarded = rewarded;
        this.taskId = taskId;
        this.dailyItem = dailyItem;
        this.listener = listener;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // A successful load and a failed load both log "RV_SpecialCard_Request", with "success" or
        // "fail" in the bundle.
        Analytics.COMPANION.logEvent("RV_SpecialCard_Request", StringUtils2.bundleOf("result", "success", "adType", "admob"));
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
        StringUtils2.logEvent("adType", "admob", Analytics.COMPANION, "RV_SpecialCard_Show");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The loading overlay is hidden on every close, rewarded or not, so it never stays over
        // the list after the ad.
        DailyListFragment.setLoadingAdVisible(fragment, false);
        // Starts loading the next unlock ad as soon as this one closes, so a later card tap may
        // find one ready.
        AdManager.INSTANCE.preloadAds(activity, "unlock", AdLocations.getAdsForLocation("ad_location_unlock"));
        // False when the user closed the ad before onRewarded fired; in that case the task stays
        // locked and only the close event is logged.
        if (rewarded.value) {
            AdCardRecord.recordAdShown("ad_special_card");
            fragment.openPaintingTask(taskId, dailyItem);

            StringUtils2.logEvent("adType", "admob", Analytics.COMPANION, "RV_SpecialCard_Close_Rewarded");
        } else {
            StringUtils2.logEvent("adType", "admob", Analytics.COMPANION, "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Must run before the close callback reads the flag, or the painting task will not open.
        rewarded.value = true;
        listener.saveShownTask(taskId, false);
        StringUtils2.logEvent("adType", "admob", Analytics.COMPANION, "RV_SpecialCard_Finish");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Analytics.COMPANION.logEvent("RV_SpecialCard_Request", StringUtils2.bundleOf("result", "fail", "adType", "admob"));
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
