/*
 * AdMob rewarded-video callbacks for a TaskListContainerFragment. They log analytics events when a
 * request succeeds or fails and when a reward is earned, and they ask the owning fragment to
 * prepare unlock ads when the ad closes.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedVideoListener implements RewardedVideoAdListener {
  public final TaskListContainerFragment owner;

  public RewardedVideoListener(TaskListContainerFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onRewarded(RewardItem rewardItem) {
    Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
    // The reward item is checked for non-null, but its contents are not logged; only the ad type
    // is recorded.
    StringUtils2.logEventWithParam("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Finish");
  }

  @Override
  public void onRewardedVideoAdClosed() {
    TaskListContainerFragment fragment = this.owner;
    TaskListContainerFragment.Companion companion = TaskListContainerFragment.Companion;
    // This runs on every close, whether or not onRewarded was called first.
    fragment.prepareUnlockAds();
  }

  @Override
  public void onRewardedVideoAdFailedToLoad(int errorCode) {
    // Failure is logged with the same event name as success and only the result parameter differs;
    // the error code is not recorded.
    EventTracker.COMPANION.logEvent("RV_SpecialCard_Request", StringUtils2.paramsOf("result", "fail", "adType", "admob"));
  }

  @Override
  public void onRewardedVideoAdLeftApplication() {
  }

  @Override
  public void onRewardedVideoAdLoaded() {
    EventTracker.COMPANION.logEvent("RV_SpecialCard_Request", StringUtils2.paramsOf("result", "success", "adType", "admob"));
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
