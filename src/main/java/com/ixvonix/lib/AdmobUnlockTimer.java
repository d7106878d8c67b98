/*
 * Waits up to seven seconds for an AdMob rewarded ad after a task tap found none ready, then shows
 * it or falls back. onTick polls on each interval and shows the rewarded ad as soon as it is
 * loaded while the fragment is resumed. onFinish tries the rewarded ad once more, then a
 * full-screen native ad that opens the task directly, and otherwise shows an unlock-failure toast.
 * The loading overlay the caller turned on is hidden when onTick shows an ad, and at the start of
 * onFinish while the fragment is resumed.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.ad.FullScreenAdActivity;

public final class AdmobUnlockTimer extends CountDownTimer {
    public AdmobUnlockTimer(ModuleListFragment fragment, Activity activity, String taskId, ModuleItemClickListener clickListener, long countDownInterval) {
        // The total wait is fixed at 7000 ms; with the 700 ms interval ModuleItemClickListener
        // passes, the ad is polled about ten times before onFinish runs.
        super(7000L, countDownInterval);
        this.listFragment = fragment;
        this.activity = activity;
        this.taskId = taskId;
        this.clickListener = clickListener;
    }
    private final ModuleListFragment listFragment;
    private final Activity activity;
    private final String taskId;
    private final ModuleItemClickListener clickListener;
    @Override
    public void onTick(final long millisUntilFinished) {
        Activity parentActivity = listFragment.getActivity();
        // Readiness only counts while the fragment is attached and resumed, so polling never shows
        // an ad over another screen; the load check itself uses the activity given to the
        // constructor.
        boolean isRewardReady = parentActivity != null && listFragment.isResumed() ? AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity) : false;
        if (isRewardReady) {
            cancel();
        }

        if (isRewardReady) {
            AdManager.INSTANCE.showRewardAd(activity, "unlock", false);
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);

            ModuleListFragment.setLoadingAdVisible(listFragment, false);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        if (!listFragment.isResumed()) {
            return;
        }

        ModuleListFragment.setLoadingAdVisible(listFragment, false);
        AdUtils helper = AdUtils.Holder.INSTANCE;
        if (helper.isRewardedAdLoaded(activity)) {
            AdManager.INSTANCE.showRewardAd(activity, "unlock", false);
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        } else if (helper.isFullScreenReady(AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"))) {
            listFragment.openModule(taskId);

            Intent adIntent = FullScreenAdActivity.createIntent(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"));
            boolean shown = helper.showFullScreen(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"), adIntent, false);
            // Only a successful full-screen show counts toward the placement's ad record.
            if (shown) {
                clickListener.rememberShownTask(taskId, false);
                AdCardRecord.recordAdShown(clickListener.getUnlockPlacement());
            }
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            Analytics2.logEvent("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
        }
        cancel();
    }
}
