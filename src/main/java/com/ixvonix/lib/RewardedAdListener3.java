/*
 * Follows one AdMob rewarded video used to unlock a recommended task and logs an analytics event
 * for each stage. A reward sets the shared flag and marks the task. When the video closes, the
 * loading indicator is hidden and "unlock" ads are preloaded again. Only if the flag was set is
 * the ad recorded and the task opened. onRewarded must therefore run before
 * onRewardedVideoAdClosed for the task to proceed.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.RecommendCardClickHandler;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdListener3 implements RewardedVideoAdListener {

    public final TaskFinishedWithRecommendListActivity activity;
    public final Activity context;
    /**
     * Shared with whoever created this listener, so a reward granted here is visible to that
     * creator through the same object.
     */
    public final SerializableBoolean rewardHolder;
    public final RecommendCardClickHandler listener;
    public final PaintingTaskBrief brief;
    public final String source;

    public RewardedAdListener3(TaskFinishedWithRecommendListActivity activity, Activity activity2, SerializableBoolean rewardFlag, RecommendCardClickHandler recommendCardClickHandler, PaintingTaskBrief paintingTaskBrief, String str) {
        this.activity = activity;
        this.context = activity2;
        this.rewardHolder = rewardFlag;
        this.listener = recommendCardClickHandler;
        this.brief = paintingTaskBrief;
        this.source = str;
    }

    @Override
    public void onRewardedVideoStarted() {
        Analytics2.logEventWithParam("adType", "admob", Analytics.COMPANION, "RV_SpecialCard_Show");
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter((Object) rewardItem, "rewardItem");
        this.rewardHolder.value = true;
        // The task is marked for this source as soon as the reward arrives, before the video
        // closes.
        this.listener.markTaskShownEnterAd(this.source, false);
        Analytics2.logEventWithParam("adType", "admob", Analytics.COMPANION, "RV_SpecialCard_Finish");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Load success and load failure share the event name RV_SpecialCard_Request and differ
        // only in the result parameter, "success" or "fail".
        Analytics.COMPANION.logEvent("RV_SpecialCard_Request", Analytics2.bundleOf("result", "success", "adType", "admob"));
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Analytics.COMPANION.logEvent("RV_SpecialCard_Request", Analytics2.bundleOf("result", "fail", "adType", "admob"));
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // These two steps run on every close, rewarded or not, so the loading indicator is hidden
        // and the next unlock ad starts loading either way.
        TaskFinishedWithRecommendListActivity.setLoadingAdVisible(activity, false);
        AdManager.INSTANCE.preloadAds(context, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations);
        if (rewardHolder.value) {
            AdCardRecord record = AdCardRecord.INSTANCE;
            AdCardRecord.recordAdShown(listener.adPlacementName());
            // The brief captured at construction is the task that opens once the reward is
            // confirmed.
            listener.proceedWithTask(brief, false);
            Analytics2.logEventWithParam("adType", "admob", Analytics.COMPANION, "RV_SpecialCard_Close_Rewarded");
            // Returning here keeps the no-reward event from also being logged, so each close logs
            // exactly one of the two close events.
            return;
        }
        Analytics2.logEventWithParam("adType", "admob", Analytics.COMPANION, "RV_SpecialCard_Close_No_Rewarded");
    }
}
