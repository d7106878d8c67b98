/*
 * Receives the AdUtils rewarded-video callbacks for one unlock attempt started by
 * TaskItemListener.showAdmobRewardVideo. It logs each stage as an analytics event with adType
 * admob. The rewarded flag is a per-attempt holder that onRewarded writes and
 * onRewardedVideoAdClosed reads, so the picture opens on close only when the reward arrived first.
 * Closing also hides the loading overlay and preloads the next unlock ad.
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

/**
 * Listener for the AdUtils path. Besides the unlock logic, it logs request, show, finish
 * and close events with adType "admob".
 */
public final class AnalyticsRewardVideoListener implements RewardedVideoAdListener {

  public final DailyDetailActivity activity;
  public final Activity hostActivity;
  /**
   * Created fresh for each attempt in showAdmobRewardVideo, so a reward from one attempt does not
   * unlock a picture from another.
   */
  public final SerializableBoolean rewarded;
  public final String taskId;
  public final TaskItemListener listener;

  public AnalyticsRewardVideoListener(final DailyDetailActivity activity, final Activity hostActivity, final SerializableBoolean rewarded, final String taskId, final TaskItemListener listener) {
    this.activity = activity;
    this.hostActivity = hostActivity;
    this.rewarded = rewarded;
    this.taskId = taskId;
    this.listener = listener;
  }

  @Override
  public void onRewarded(final RewardItem rewardItem) {
    Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
    this.rewarded.value = true;
    this.listener.saveShownTaskId(this.taskId, false);
    StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Finish");
  }

  @Override
  public void onRewardedVideoAdClosed() {
    DailyDetailActivity.setLoadingAdVisible(this.activity, false);
    final AdManager adManager = AdManager.INSTANCE;
    final Activity hostActivity = this.hostActivity;
    // Preloading happens before the reward check, so the next unlock ad is requested whether the
    // video was finished or abandoned.
    adManager.preloadAds(hostActivity, "unlock", PaintingTaskListFragment.adLocationUnlock);
    if (this.rewarded.value) {
      final AdCardRecord limiter = AdCardRecord.INSTANCE;
      // The shown special-card ad is recorded before openPaintingTask, even if that call then
      // skips the id because it is in shownTaskIds.
      AdCardRecord.recordAdShown("ad_special_card");
      this.activity.openPaintingTask(this.taskId);
      StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Close_Rewarded");
    }
    else {
      StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Close_No_Rewarded");
    }
  }

  @Override
  public void onRewardedVideoAdFailedToLoad(int n) {
    // The error code is not passed on; the event records only result fail.
    EventTracker.COMPANION.logEvent("RV_SpecialCard_Request", StringUtils2.bundleOf("result", "fail", "adType", "admob"));
  }

  @Override
  public void onRewardedVideoAdLeftApplication() {
  }

  @Override
  public void onRewardedVideoAdLoaded() {
    EventTracker.COMPANION.logEvent("RV_SpecialCard_Request", StringUtils2.bundleOf("result", "success", "adType", "admob"));
  }

  @Override
  public void onRewardedVideoAdOpened() {
  }

  @Override
  public void onRewardedVideoCompleted() {
  }

  @Override
  public void onRewardedVideoStarted() {
    StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Show");
  }
}
