/*
 * Waits for the AdPlacementManager unlock ad after showRewardVideo found it not ready, polling on
 * each tick and showing the ad once it is ready while the screen is resumed. When the countdown
 * ends it makes one last try; otherwise it shows an unlock-failure toast and logs the error. The
 * reward and the opening of the picture are left to the RewardVideoListener that was registered
 * before the timer started.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.AdHelper;
import com.ixvonix.lib.StringUtils2;
import com.ixvonix.lib.ToastHelper;

public final class RewardAdCountdownTimer extends CountDownTimer {

  public final DailyDetailActivity activity;
  public final Activity hostActivity;

  public RewardAdCountdownTimer(final DailyDetailActivity activity, final Activity hostActivity, final long millisInFuture, final long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
    this.hostActivity = hostActivity;
  }

  @Override
  public void onFinish() {
    // While paused the countdown ends without hiding the overlay or showing anything.
    if (!this.activity.isResumed) {
      return;
    }
    DailyDetailActivity.setLoadingAdVisible(this.activity, false);
    final AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
    // Unlike the AdUtils timer, this one has no native full-screen fallback; a missing ad goes
    // straight to the toast.
    if (placementManager.isReady("unlock")) {
      AdHelper.showAd(placementManager, "unlock", false, null, 6, null);
      EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
    }
    else {
      ToastHelper.INSTANCE.makeText(this.hostActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
      StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
    }
    this.cancel();
  }

  @Override
  public void onTick(final long millisUntilFinished) {
    // This first check cancels later ticks but does not return. The block below shows the ad
    // in this tick only when the screen is resumed.
    if (this.activity.isResumed && AdPlacementManager.INSTANCE.isReady("unlock")) {
      this.cancel();
    }
    final AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
    if (this.activity.isResumed && placementManager.isReady("unlock")) {
      AdHelper.showAd(placementManager, "unlock", false, null, 6, null);
      EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
      DailyDetailActivity.setLoadingAdVisible(this.activity, false);
      this.cancel();
    }
  }
}
