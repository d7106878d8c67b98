/*
 * Countdown that waits for a rewarded ad to unlock a special card. On each tick it shows the
 * rewarded ad as soon as one is loaded, then hides the loading view and cancels. If time runs out,
 * onFinish hides the loading view and tries fallbacks in order: a rewarded ad loaded at the last
 * moment, then the special full-screen ad, otherwise an unlock-failed toast and an error event.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.RecommendCardClickHandler;
import com.norsalix.art.ad.FullScreenAdActivity;
import com.norsalix.art.model.PaintingTaskBrief;

public final class RewardUnlockTimer extends CountDownTimer {

    public final Activity activity;
    public final TaskFinishedWithRecommendListActivity recommendActivity;
    public final RecommendCardClickHandler recommendHost;
    public final PaintingTaskBrief brief;
    public final String taskId;

    public RewardUnlockTimer(
        Activity activity,
        TaskFinishedWithRecommendListActivity recommendActivity,
        RecommendCardClickHandler recommendHost,
        PaintingTaskBrief brief,
        String taskId,
        long millisInFuture,
        long countDownInterval) {
        // millisInFuture bounds the wait; countDownInterval sets how often onTick checks for the
        // ad.
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.recommendActivity = recommendActivity;
        this.recommendHost = recommendHost;
        this.brief = brief;
        this.taskId = taskId;
    }

    @Override
    public void onFinish() {
        TaskFinishedWithRecommendListActivity.setLoadingAdVisible(recommendActivity, false);
        AdUtils adHelper = AdUtils.Holder.INSTANCE;
        if (adHelper.isRewardedAdLoaded(activity)) {
            AdManager.INSTANCE.showRewardAd(activity, "unlock", false);
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        } else if (adHelper.isFullScreenReady(AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"))) {
            // The task proceeds before the full-screen ad is attempted, so it does not depend on
            // whether the ad shows.
            recommendHost.proceedWithTask(brief, false);
            if (adHelper.showFullScreen(
                activity,
                AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"),
                FullScreenAdActivity.createIntent(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial")),
                false)) {
                // Only a successful show marks the task as having shown its entry ad and records
                // the placement's impression.
                recommendHost.markTaskShownEnterAd(taskId, false);
                AdCardRecord.recordAdShown(recommendHost.adPlacementName());
            }
        } else {
            ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
        }
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AdUtils adHelper = AdUtils.Holder.INSTANCE;
        if (adHelper.isRewardedAdLoaded(activity)) {
            cancel();
        }
        if (adHelper.isRewardedAdLoaded(activity)) {
            AdManager.INSTANCE.showRewardAd(activity, "unlock", false);
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
            TaskFinishedWithRecommendListActivity.setLoadingAdVisible(recommendActivity, false);
            // Cancelling inside onTick stops further ticks and keeps onFinish from running, so the
            // ad is shown once.
            cancel();
        }
    }
}
