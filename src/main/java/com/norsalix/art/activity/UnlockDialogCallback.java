/*
 * Connects the watch-ad-to-unlock RewardLoadingDialog to one tapped picture. The dialog asks it
 * whether an ad is loaded, asks it to request one, and reports the outcome. Closing the dialog
 * starts the rewarded video on the network isMaxAdPos picks, and an earned reward opens the
 * picture. A failure sends the user to the promotion screen while the picture id waits in
 * pendingTaskId.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.DiamondViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.PaintingTaskListFragment;
import com.ixvonix.lib.AdHelper;
import com.ixvonix.lib.RewardLoadingDialog;
import com.norsalix.art.model.PaintingTaskBrief;

public final class UnlockDialogCallback implements RewardLoadingDialog.RewardAdListener {

  public final DailyDetailActivity activity;
  public final TaskItemListener listener;
  public final PaintingTaskBrief brief;
  public final FragmentManager manager;

  public UnlockDialogCallback(final DailyDetailActivity activity, final TaskItemListener listener, final PaintingTaskBrief brief, final FragmentManager manager) {
    this.activity = activity;
    this.listener = listener;
    this.brief = brief;
    this.manager = manager;
  }

  @Override
  public boolean isAdLoaded() {
    return this.listener.hasUnlockAccess();
  }

  @Override
  public boolean isAdReady() {
    final DiamondViewModel diamondViewModel = this.activity.diamondViewModel;
    if (diamondViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
      throw null;
    }
    diamondViewModel.refresh();
    return false;
  }

  @Override
  public void onAdClosed() {
    // Uses the same network choice as TaskItemListener, so the video comes from the network that
    // onAdRequested loaded.
    if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
      this.listener.showRewardVideo(this.activity, this.brief.getId());
    }
    else {
      this.listener.showAdmobRewardVideo(this.activity, this.brief.getId());
    }
  }

  @Override
  public void onAdFailed() {
    // Stored before launching so onActivityResult can open this picture if the promotion screen
    // returns RESULT_OK under request code 102.
    this.activity.pendingTaskId = this.brief.getId();
    final ChristmasPromotionActivity.Launcher launcher = ChristmasPromotionActivity.launcher;
    final ComponentActivity activity = this.activity;
    activity.startActivityForResult(ChristmasPromotionActivity.Launcher.createIntent(launcher, activity, true, false, null, false, null, "unlock_all", 56), 102);
  }

  @Override
  public void onAdRequested() {
    final AdManager instance = AdManager.INSTANCE;
    // Starts a load on the network that the other callbacks will read from.
    if (instance.isMaxAdPos("unlock")) {
      AdHelper.loadAd(AdPlacementManager.INSTANCE, this.activity, "unlock", false, false, 12, null);
    }
    else {
      final DailyDetailActivity activity = this.activity;
      instance.preloadAds(activity, "unlock", PaintingTaskListFragment.adLocationUnlock);
    }
  }

  @Override
  public void onRewardEarned() {
    this.activity.openPaintingTask(this.brief.getId());
  }
}
