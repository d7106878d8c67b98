/*
 * Reacts to AdMob rewarded-video callbacks for one locked special card. Load results, the start of
 * playback and the close are logged as analytics events, while the reward itself flips a shared
 * flag that decides what happens on close. TaskClickListener.showAdmobRewarded creates one
 * instance per click with a fresh SerializableBoolean, so onRewarded must run before
 * onRewardedVideoAdClosed for the task to open. Closing without a reward only logs. Each close
 * also requests the next unlock ad.
 */
package com.norsalix.art.activity;

import android.app.Activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdCardRecord;
import com.ixvonix.lib.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.PaintingTaskListFragment;
import com.ixvonix.lib.SerializableBoolean;
import com.ixvonix.lib.StringUtils2;

public final class AdmobRewardedListener implements RewardedVideoAdListener {

    public final ModuleEventDetailActivity activity;
    public final Activity hostActivity;
    /**
     * Starts false and is set only by onRewarded; onRewardedVideoAdClosed reads it to choose
     * between opening the task and logging a no-reward close.
     */
    public final SerializableBoolean rewarded;
    public final String taskId;
    public final TaskClickListener listener;

    public AdmobRewardedListener(final ModuleEventDetailActivity activity, final Activity hostActivity, final SerializableBoolean rewarded, final String taskId, final TaskClickListener listener) {
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.rewarded = rewarded;
        this.taskId = taskId;
        this.listener = listener;
    }

    public void onRewardedVideoAdClosed() {
        ModuleEventDetailActivity.setLoadingAdVisible(this.activity, false);
        final AdManager instance = AdManager.INSTANCE;
        final Activity hostActivity = this.hostActivity;
        // The next unlock ad is requested before the reward is checked, so it is requested whether
        // or not this show paid out.
        instance.preloadAds(hostActivity, "unlock", PaintingTaskListFragment.adLocationUnlock);
        // Only a reward earned earlier in this same show opens the task; a skipped video leaves
        // the card locked.
        if (this.rewarded.value) {
            this.activity.openTask(this.taskId);
            StringUtils2.logOneParam("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Close_Rewarded");
        }
        else {
            StringUtils2.logOneParam("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    public void onRewardedVideoAdFailedToLoad(final int errorCode) {
        EventTracker.COMPANION.logEvent("RV_SpecialCard_Request", StringUtils2.bundleOf("result", "fail", "adType", "admob"));
    }

    public void onRewardedVideoAdLeftApplication() {
    }

    public void onRewardedVideoAdLoaded() {
        EventTracker.COMPANION.logEvent("RV_SpecialCard_Request", StringUtils2.bundleOf("result", "success", "adType", "admob"));
    }

    public void onRewardedVideoAdOpened() {
    }

    public void onRewardedVideoCompleted() {
    }

    public void onRewardedVideoStarted() {
        StringUtils2.logOneParam("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Show");
    }

    public void onRewarded(final RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        this.rewarded.value = true;
        this.listener.saveShownTaskId(this.taskId, false);
        AdCardRecord.recordAdShown("ad_special_card");
        StringUtils2.logOneParam("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Finish");
    }
}
