/*
 * Tracks one rewarded hint ad for the painting task and logs each stage as an analytics event.
 * onRewarded sets the activity's stopped flag and adds hints of the given type to its view model.
 * onRewardedVideoAdClosed hides the loading view and requests the next hint ad. If the flag is
 * set, it then clears the flag, marks the reward granted and posts the hints. Load success and
 * failure are logged as request results, and the remaining callbacks do nothing.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.activity.PaintingTaskActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hint reward ad listener for painting task
 */
public final class HintRewardListener implements RewardedVideoAdListener {
    public final PaintingTaskActivity activity;
    /**
     * Used only as the context for loading the next ad; all reward state is read from and written
     * to activity.
     */
    public final PaintingTaskActivity hintActivity;
    public final int hintType;

    public HintRewardListener(PaintingTaskActivity activity, PaintingTaskActivity hintActivity, int hintType) {
        this.activity = activity;
        this.hintActivity = hintActivity;
        this.hintType = hintType;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        PaintingTaskActivity activity = this.activity;
        // The close callback reads this flag to tell a rewarded view from one closed early.
        activity.stopped = true;
        RewardHintViewModel hintRewardViewModel = activity.hintRewardViewModel;
        if (hintRewardViewModel == null) {
            // Throws when the view model was never assigned, so no hints are added.
            Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
            throw null;
        }
        hintRewardViewModel.addHints(this.hintType);
        Analytics2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_Hint_Finish");
    }

    @Override
    public void onRewardedVideoStarted() {
        Analytics2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_Hint_Show");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        PaintingTaskActivity activity = this.activity;
        PaintingTaskActivity nullInstance = PaintingTaskActivity.NULL_INSTANCE;
        activity.hideLoading();
        // Requested on every close, rewarded or not, so an ad can be ready for the next hint
        // request.
        AdUtils.Holder.INSTANCE.loadRewardedAd(this.hintActivity, AdManager.getAdIdByName("admob_reward_ad_get_hint"), true);
        if (this.activity.stopped) {
            PaintingTaskActivity activity1 = this.activity;
            activity1.rewardGranted = true;
            // Clearing the flag keeps a later close from posting the same hints again.
            activity1.stopped = false;
            PaintingTaskActivity.postRewardHints(activity1, hintType);
            Analytics2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_Hint_Close_Rewarded");
            return;
        }
        Analytics2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_Hint_Close_No_Rewarded");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        EventTracker.COMPANION.logEvent("RV_Hint_Request", Analytics2.bundleOf("result", "fail", "adType", "admob"));
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        EventTracker.COMPANION.logEvent("RV_Hint_Request", Analytics2.bundleOf("result", "success", "adType", "admob"));
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
