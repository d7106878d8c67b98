/*
 * Listener for a rewarded hint ad in the jigsaw activity. onReward sets the activity's
 * hintRewardEarned flag and credits hints. The placement picks where they go: the edge-first view
 * model for "hint_reward_edge_first", the reward hint view model otherwise. onClose then reads and
 * clears that flag, so a reward counts only when it arrives before the close. Other callbacks only
 * log request, show and close events tagged with "admob".
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.JigsawTaskActivity;

public final class HintRewardAdCallback extends AdUtils.AdListener {

    public final JigsawTaskActivity activity;
    /**
     * Used only as the context for preloading the next hint ad.
     */
    public final JigsawTaskActivity trackingActivity;
    public final String placement;
    public final int hintIndex;

    public HintRewardAdCallback(JigsawTaskActivity activity, JigsawTaskActivity trackingActivity, String placement, int hintIndex) {

        this.activity = activity;
        this.trackingActivity = trackingActivity;
        this.placement = placement;
        this.hintIndex = hintIndex;
    }

    @Override
    public void onClose() {
        JigsawTaskActivity.hideLoadingView(activity);
        // Preloads the next hint ad on every close, rewarded or not.
        AdManager.INSTANCE.preloadAds(trackingActivity, "hint", JigsawTaskActivity.adLocationHintTags);
        final JigsawTaskActivity activity = this.activity;
        if (activity.hintRewardEarned) {
            // Clearing the earned flag means a later close without a new reward logs the no-reward
            // event.
            activity.hintRewardConsumed = true;
            activity.hintRewardEarned = false;

            // The edge-first placement already credited its hints through the view model in
            // onReward, so only other placements post a section update for hintIndex here.
            if (!Intrinsics.areEqual(this.placement, "hint_reward_edge_first")) {
                JigsawTaskActivity.postSectionUpdate(activity, this.hintIndex);
            }
            StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_Hint_Close_Rewarded");
        } else {
            StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_Hint_Close_No_Rewarded");
        }
    }

    @Override
    public void onError(String errorMessage) {
        EventTracker.COMPANION.logEvent("RV_Hint_Request", StringUtils2.paramsOf("result", "fail", "adType", "admob"));
    }

    @Override
    public void onLoaded(Object ad) {
        EventTracker.COMPANION.logEvent("RV_Hint_Request", StringUtils2.paramsOf("result", "success", "adType", "admob"));
    }

    @Override
    public void onReward(int amount, String type) {
        // Read and cleared by onClose, which picks the close event and the section update from it.
        activity.hintRewardEarned = true;

        if (Intrinsics.areEqual(this.placement, "hint_reward_edge_first")) {
            EdgeFirstViewModel edgeFirstViewModel = activity.edgeFirstViewModel;
            if (edgeFirstViewModel != null) {
                edgeFirstViewModel.increment(this.hintIndex);
            } else {
                // lateinit check: an unset view model throws here after hintRewardEarned is
                // already set, and the finish event is not logged.
                Intrinsics.throwUninitializedPropertyAccessException("edgeFirstViewModel");
                throw null;
            }
        } else {
            RewardHintViewModel hintRewardViewModel = activity.hintRewardViewModel;
            if (hintRewardViewModel != null) {
                hintRewardViewModel.addHints(this.hintIndex);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
                throw null;
            }
        }
        StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_Hint_Finish");
    }

    @Override
    public void onShow() {
        StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_Hint_Show");
    }
}
