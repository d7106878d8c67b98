/*
 * Receives the AdPlacementManager rewarded-video callbacks for one unlock attempt started by
 * TaskItemListener.showRewardVideo. onRewarded sets the shared flag and onRewardedVideoAdClosed
 * reads it, so the picture opens on close only when the video paid out.
 */
package com.norsalix.art.activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixvonix.lib.AdCardRecord;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.SerializableBoolean;

public final class RewardVideoListener implements RewardedVideoAdListener {

  public final DailyDetailActivity activity;
  /**
   * Per-attempt flag created in showRewardVideo; it stays false when the video is closed early.
   */
  public final SerializableBoolean rewarded;
  public final String taskId;
  public final TaskItemListener listener;

  public RewardVideoListener(final DailyDetailActivity activity, final SerializableBoolean rewarded, final String taskId, final TaskItemListener listener) {
    this.activity = activity;
    this.rewarded = rewarded;
    this.taskId = taskId;
    this.listener = listener;
  }

  @Override
  public void onRewarded(final RewardItem rewardItem) {
    Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
    this.rewarded.value = true;
    this.listener.saveShownTaskId(this.taskId, false);
  }

  @Override
  public void onRewardedVideoAdClosed() {
    DailyDetailActivity.setLoadingAdVisible(this.activity, false);
    // Closing without a reward only hides the overlay, and the picture stays locked.
    if (this.rewarded.value) {
      final AdCardRecord limiter = AdCardRecord.INSTANCE;
      AdCardRecord.recordAdShown("ad_special_card");
      this.activity.openPaintingTask(this.taskId);
    }
  }

  @Override
  public void onRewardedVideoAdFailedToLoad(final int n) {
  }

  @Override
  public void onRewardedVideoAdLeftApplication() {
  }

  @Override
  public void onRewardedVideoAdLoaded() {
  }

  @Override
  public void onRewardedVideoAdOpened() {
  }

  @Override
  public void onRewardedVideoCompleted() {
  }

  @Override
  public void onRewardedVideoStarted() {
  }
}
