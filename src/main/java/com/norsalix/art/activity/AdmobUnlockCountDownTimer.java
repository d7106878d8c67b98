/*
 * Waits for an AdMob rewarded ad after an unlock click found none loaded, checking on each tick
 * and falling back when time runs out. TaskClickListener.showAdmobRewarded builds it with 7000 ms
 * total and 700 ms ticks, which gives about ten chances to show the ad; the rewarded listener
 * registered before the timer then handles reward and close. Each callback checks the activity's
 * isResumed flag, so nothing is shown while the screen is paused. At the end it tries the rewarded
 * ad once more, then a preloaded full-screen ad that opens the task directly, and otherwise shows
 * a failure toast.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AdUtils;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdCardRecord;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.StringUtils2;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.ad.FullScreenAdActivity;

public final class AdmobUnlockCountDownTimer extends CountDownTimer {

    public final ModuleEventDetailActivity activity;
    public final Activity hostActivity;
    public final String taskId;
    public final TaskClickListener listener;

    @Override
    public void onTick(final long millisUntilFinished) {
        if (this.activity.isResumed) {
            if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(this.hostActivity)) {
                this.cancel();
            }
        }
        // Showing the ad and cancelling in the same tick stops later ticks and onFinish from
        // showing a second ad; the loading overlay is hidden at that point.
        if (this.activity.isResumed && AdUtils.Holder.INSTANCE.isRewardedAdLoaded(this.hostActivity)) {
            AdManager.INSTANCE.showRewardAd(this.hostActivity, "unlock", false);
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
            ModuleEventDetailActivity.setLoadingAdVisible(this.activity, false);
            this.cancel();
        }
    }

    public AdmobUnlockCountDownTimer(final ModuleEventDetailActivity activity, final Activity hostActivity, final String taskId, final TaskClickListener listener, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.taskId = taskId;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        // While paused at the end, the timer shows neither an ad nor a toast and does not change
        // the loading overlay.
        if (this.activity.isResumed) {
            ModuleEventDetailActivity.setLoadingAdVisible(this.activity, false);
            final AdUtils activityHelper = AdUtils.Holder.INSTANCE;
            if (activityHelper.isRewardedAdLoaded(this.hostActivity)) {
                AdManager.INSTANCE.showRewardAd(this.hostActivity, "unlock", false);
                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
            }
            else if (activityHelper.isFullScreenReady(AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"))) {
                // The task opens before the full-screen ad is shown, so the card unlocks even when
                // showFullScreen returns false; the ad-shown record is written only when it
                // returns true.
                this.activity.openTask(this.taskId);
                if (activityHelper.showFullScreen(this.hostActivity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"),
                        FullScreenAdActivity.createIntent(this.hostActivity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial")), false)) {
                    this.listener.saveShownTaskId(this.taskId, false);
                    AdCardRecord.recordAdShown("ad_special_card");
                }
            }
            else {
                ToastHelper.instance.makeText(this.hostActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
                StringUtils2.logOneParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
            }
            this.cancel();
        }
    }
}
