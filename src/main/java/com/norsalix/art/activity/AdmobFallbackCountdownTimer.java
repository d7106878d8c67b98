/*
 * Waits for the AdUtils rewarded ad after a tap on a locked daily picture. It polls on each tick
 * and shows the ad as soon as it loads while the screen is resumed.
 * TaskItemListener.showAdmobRewardVideo creates it, stores it in the activity's adTimer and shows
 * the loading overlay, and onDestroy cancels it. When the countdown ends it tries the rewarded ad,
 * then a native full-screen ad opened over the painting, and otherwise shows an unlock-failure
 * toast. The reward itself goes to the AnalyticsRewardVideoListener that showAdmobRewardVideo
 * registers before starting the timer.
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
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.ad.FullScreenAdActivity;

/**
 * Polls for the AdUtils rewarded ad. When time runs out, it falls back to a ready native ad
 * and shows a failure toast only if neither ad is ready.
 */
public final class AdmobFallbackCountdownTimer extends CountDownTimer {

  /**
   * Screen that owns the overlay and adTimer; both callbacks here act only while its isResumed
   * flag is true.
   */
  public final DailyDetailActivity activity;
  public final Activity hostActivity;
  public final String taskId;
  public final TaskItemListener listener;

  public AdmobFallbackCountdownTimer(final DailyDetailActivity activity, final Activity hostActivity, final String taskId, final TaskItemListener listener, final long millisInFuture, final long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
    this.hostActivity = hostActivity;
    this.taskId = taskId;
    this.listener = listener;
  }

  @Override
  public void onFinish() {
    // While paused the countdown ends silently: the overlay stays up and no ad or toast is shown.
    if (!this.activity.isResumed) {
      return;
    }
    DailyDetailActivity.setLoadingAdVisible(this.activity, false);
    final AdUtils helper = AdUtils.Holder.INSTANCE;
    // Order of preference: the rewarded ad first, then the native full-screen ad, then the failure
    // toast.
    if (helper.isRewardedAdLoaded(this.hostActivity)) {
      AdManager.INSTANCE.showRewardAd(this.hostActivity, "unlock", false);
      EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
    }
    else if (helper.isFullScreenReady(AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"))) {
      // The painting opens before the full-screen ad is shown, so it opens even when
      // showFullScreen returns false; the ad is recorded only when it is shown.
      this.activity.openPaintingTask(this.taskId);
      if (helper.showFullScreen(this.hostActivity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"), FullScreenAdActivity.createIntent(this.hostActivity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial")), false)) {
        this.listener.saveShownTaskId(this.taskId, false);
        AdCardRecord.recordAdShown("ad_special_card");
      }
    }
    else {
      ToastHelper.INSTANCE.makeText(this.hostActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
      StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
    }
    this.cancel();
  }

  @Override
  public void onTick(final long millisUntilFinished) {
    // Ticks act only while resumed, so a rewarded ad that loads during a pause waits for a later
    // tick or the finish.
    if (this.activity.isResumed) {
      if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(this.hostActivity)) {
        this.cancel();
      }
    }
    if (this.activity.isResumed && AdUtils.Holder.INSTANCE.isRewardedAdLoaded(this.hostActivity)) {
      AdManager.INSTANCE.showRewardAd(this.hostActivity, "unlock", false);
      EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
      DailyDetailActivity.setLoadingAdVisible(this.activity, false);
      this.cancel();
    }
  }
}
