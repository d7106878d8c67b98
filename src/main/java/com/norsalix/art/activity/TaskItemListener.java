/*
 * Handles the actions of the daily grid's items and runs the unlock flow for locked pictures. A
 * tap on a finished picture opens a detail dialog. A tap on an unfinished one opens it directly
 * when ads are off or the limiter says no ad is due; otherwise a rewarded ad comes first.
 * isMaxAdPos picks one of two networks. Each path registers a per-attempt listener and shows the
 * ad if it is ready, otherwise it starts a 7-second timer stored in the activity's adTimer.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.AdUtils;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.AdCardRecord;
import com.ixvonix.lib.BuildConfigFlags;
import com.ixvonix.lib.CollectAnimationHider;
import com.ixvonix.lib.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.MiscPrefs;
import com.ixvonix.lib.PaintingTaskAdapter2;
import com.ixvonix.lib.PaintingTaskListFragment;
import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.AdHelper;
import com.ixvonix.lib.RewardLoadingDialog;
import com.ixvonix.lib.SerializableBoolean;
import com.ixvonix.lib.StateNotifier;
import com.ixvonix.lib.AppStats;
import com.ixvonix.lib.TaskDetailDialogFragment;
import com.ixvonix.lib.TaskListViewModel;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemClickCollectView;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class TaskItemListener implements PaintingTaskAdapter2.ItemActionListener {

  /**
   * Screen whose fields and views this listener reads and writes; the activity creates this
   * instance in its own field initializer.
   */
  public final DailyDetailActivity activity;

  public TaskItemListener(final DailyDetailActivity activity) {
    this.activity = activity;
  }

  // Every picture of this build is a jigsaw (PaintingTaskBrief.isJigsaw), and TaskItemClickListener
  // hands a jigsaw's tap to onItemLongClick: the tap on a picture arrives here.
  @Override
  public void onItemLongClick(final PaintingTaskBrief paintingTaskBrief) {
    Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
    // Done pictures skip the ad flow entirely and open TaskDetailDialogFragment unless their id is
    // in shownTaskIds.
    if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
      final String id = paintingTaskBrief.getId();
      if (this.activity.shownTaskIds.contains(id)) {
        final String tag = DailyDetailActivity.TAG;
      }
      else {
        final TaskDetailDialogFragment dialog = TaskDetailDialogFragment.newInstance(id);
        // Not cancelable, so a back press or an outside tap does not dismiss the dialog.
        dialog.setCancelable(false);
        final FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        dialog.show(supportFragmentManager, "task_detail_dialog");
      }
    }
    else {
      if (this.activity.dailyTag == 3) {
        Objects.requireNonNull(StateNotifier.instance);
        final boolean adsDisabled = !BuildConfigFlags.enabled;
      }
      Objects.requireNonNull(StateNotifier.instance);
      if (BuildConfigFlags.enabled) {
        Intrinsics.checkNotNullParameter(paintingTaskBrief.getId(), "taskId");
        final AdCardRecord limiter = AdCardRecord.INSTANCE;
        // The limiter decides whether this tap needs an ad; when it returns false the picture
        // opens without one.
        if (AdCardRecord.shouldShowAd("ad_special_card", true, this.activity)) {
          // The loading dialog appears only for the unlock_pics reward type and only while no
          // unlock ad is ready yet; when an ad is ready the video starts at once below.
          if (RewardLoadingDialog.isRewardTaskType("unlock_pics") && !this.hasUnlockAccess()) {
            final Activity activity = this.activity;
            final String id2 = paintingTaskBrief.getId();
            Objects.requireNonNull(activity);
            Intrinsics.checkNotNullParameter(id2, "taskId");
            final AppContainer.Statics manager = AppContainer.Statics;
            final Application application = activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            // preloadTaskResource is called before any ad is shown, on both branches, so the
            // picture's resources load while the user waits.
            manager.preloadTaskResource(application, id2);
            final FragmentManager supportFragmentManager2 = this.activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "this@DailyDetailActivity.supportFragmentManager");
            final RewardLoadingDialog dialog = RewardLoadingDialog.newInstance("unlock_pics");
            dialog.setListener(new UnlockDialogCallback(this.activity, this, paintingTaskBrief, supportFragmentManager2));
            dialog.show(supportFragmentManager2, "watch_ad_to_unlock");
          }
          else {
            final Activity activity2 = this.activity;
            final String id3 = paintingTaskBrief.getId();
            Objects.requireNonNull(activity2);
            Intrinsics.checkNotNullParameter(id3, "taskId");
            final AppContainer.Statics manager2 = AppContainer.Statics;
            final Application application2 = activity2.getApplication();
            Intrinsics.checkNotNullExpressionValue(application2, "application");
            manager2.preloadTaskResource(application2, id3);
            // isMaxAdPos chooses between the AdPlacementManager path and the AdUtils path.
            // The same check is used in hasUnlockAccess and in UnlockDialogCallback.
            if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
              this.showRewardVideo(this.activity, paintingTaskBrief.getId());
            }
            else {
              this.showAdmobRewardVideo(this.activity, paintingTaskBrief.getId());
            }
          }
        }
        else {
          this.activity.openPaintingTask(paintingTaskBrief.getId());
        }
      }
      else {
        this.activity.openPaintingTask(paintingTaskBrief.getId());
      }
    }
    // Click analytics run on every branch, including the done and ad-free cases.
    final EventTracker.Companion companion2 = EventTracker.COMPANION;
    final Bundle bundle = new Bundle();
    bundle.putString("cardName", this.activity.dailyKey);
    bundle.putString("imageName", paintingTaskBrief.getId());
    companion2.logEvent("Daily_SubPageImage_onClick", bundle);
    final Bundle bundle2 = new Bundle();
    bundle2.putString("from", "daily");
    companion2.logEvent("Image_onClick", bundle2);
    companion2.incrementClick(paintingTaskBrief.getId());
  }

  @Override
  public void onCollectClick(final PaintingTaskBrief paintingTaskBrief, final boolean b) {
    Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
    if (this.activity.model == null) {
      Intrinsics.throwUninitializedPropertyAccessException("model");
      throw null;
    }
    final AppContainer.Statics manager = AppContainer.Statics;
    // Resources are refreshed on every collect action; the task is reported only when b is true.
    manager.refreshResources();
    Objects.requireNonNull(this.activity);
    if (b) {
      final TaskListViewModel model = this.activity.model;
      if (model == null) {
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
      }
      final String id = paintingTaskBrief.getId();
      Intrinsics.checkNotNullParameter(id, "taskId");
      manager.reportTask(id, model.taskListKey, model.type, false, false);
    }
  }

  @Override
  public void onDrag(float x, float y) {
    // Example: at a density of 2 the view is 104 px square, half is 52 and the 13 dp offset is 26
    // px, so its left edge lands at x - 26.
    final int i = (int) PreferenceUtils.dpToPx(52.0f);
    final ImageView collectView = this.activity.collectAnimation;
    if (collectView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
      throw null;
    }
    collectView.setLayoutParams(new ConstraintLayout.LayoutParams(i, i));
    final ImageView collectView2 = this.activity.collectAnimation;
    if (collectView2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
      throw null;
    }
    // Integer division: an odd size such as 105 gives 52 before the conversion to float.
    final float half = i / 2;
    collectView2.setX(x - half + (int) PreferenceUtils.dpToPx(13.0f));
    final ImageView collectView3 = this.activity.collectAnimation;
    if (collectView3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
      throw null;
    }
    collectView3.setY(y - half + (int) PreferenceUtils.dpToPx(13.0f));
    final ItemClickCollectView collectView4 = this.activity.collectAnimation;
    if (collectView4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
      throw null;
    }
    collectView4.setVisibility(0);
    final LottieAnimationView collectView5 = this.activity.collectAnimation;
    if (collectView5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
      throw null;
    }
    // Listeners from an earlier drag are removed so they do not fire for this playback.
    collectView5.removeAllAnimatorListeners();
    final LottieAnimationView collectView6 = this.activity.collectAnimation;
    if (collectView6 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
      throw null;
    }
    collectView6.playAnimation();
    // CollectAnimationHider runs 500 ms later on the looper of the calling thread.
    new Handler().postDelayed(new CollectAnimationHider(this.activity), 500L);
  }

  @Override
  public void onItemClick(final PaintingTaskBrief paintingTaskBrief) {
    Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
  }

  @Override
  public void onDismiss() {
  }

  /**
   * Reports whether an unlock reward ad is ready on the network that isMaxAdPos selects;
   * onItemLongClick and UnlockDialogCallback.isAdLoaded both use it.
   */
  public final boolean hasUnlockAccess() {
    if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
      return AdPlacementManager.INSTANCE.isReady("unlock");
    }
    return AdUtils.Holder.INSTANCE.isRewardedAdLoaded(this.activity);
  }

  /**
   * Unlocks s through AdPlacementManager. Each call makes a new reward flag and
   * RewardVideoListener and adds them for the unlock placement before any show, so this attempt's
   * callbacks reach them.
   */
  public final void showRewardVideo(final Activity activity, final String s) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(s, "taskId");
    final SerializableBoolean rewarded = new SerializableBoolean();
    final RewardVideoListener rewardVideoListener = new RewardVideoListener(this.activity, rewarded, s, this);
    final AdPlacementManager instance = AdPlacementManager.INSTANCE;
    if (instance.isReady("unlock")) {
      instance.addListener("unlock", rewardVideoListener);
      AdHelper.showAd(instance, "unlock", false, null, 6, null);
      EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
    }
    else {
      // When the ad is not ready, the load starts, the listener is added, the timer polls for
      // readiness and the overlay covers the screen.
      AdHelper.loadAd(instance, activity, "unlock", false, false, 12, null);
      instance.addListener("unlock", rewardVideoListener);
      // Wait up to 7 seconds for the ad, polling every 0.7 seconds
      this.activity.adTimer = new RewardAdCountdownTimer(this.activity, activity, 7000L, 700L);
      final CountDownTimer adTimer = this.activity.adTimer;
      if (adTimer != null) {
        adTimer.start();
      }
      DailyDetailActivity.setLoadingAdVisible(this.activity, true);
    }
  }

  /**
   * Adds s to the stored prefTaskIdSetShownEnterAd set only when b is true; with false nothing is
   * read or written.
   */
  public final void saveShownTaskId(final String s, final boolean b) {
    Intrinsics.checkNotNullParameter(s, "taskId");
    if (!b) {
      return;
    }
    final MiscPrefs instance = MiscPrefs.instance;
    final Set<String> stringSet = instance.getStringSet2(this.activity, "prefTaskIdSetShownEnterAd");
    final DailyDetailActivity activity = this.activity;
    ((HashSet) stringSet).add(s);
    instance.putStringSet2(activity, "prefTaskIdSetShownEnterAd", stringSet);
    AppStats.INSTANCE.signInFromActivity(activity, "type_shared_preference");
  }

  /**
   * Unlocks s through AdUtils. AnalyticsRewardVideoListener is installed before the load check, so
   * both an immediate show and a later show from AdmobFallbackCountdownTimer report to it.
   */
  public final void showAdmobRewardVideo(final Activity activity, final String s) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(s, "taskId");
    final SerializableBoolean rewarded = new SerializableBoolean();
    final AdUtils helper = AdUtils.Holder.INSTANCE;
    helper.setRewardedAdListener(activity, new AnalyticsRewardVideoListener(this.activity, activity, rewarded, s, this), false);
    if (helper.isRewardedAdLoaded(activity)) {
      AdManager.INSTANCE.showRewardAd(activity, "unlock", false);
      EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
    }
    else {
      final AdManager adManager = AdManager.INSTANCE;
      adManager.preloadAds(activity, "unlock", PaintingTaskListFragment.adLocationUnlock);
      // A native full-screen ad is requested as well, so AdmobFallbackCountdownTimer has a
      // fallback when the rewarded ad stays unloaded.
      helper.preloadFullScreenAd(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"), false);
      // Wait up to 7 seconds for the ad, polling every 0.7 seconds
      this.activity.adTimer = new AdmobFallbackCountdownTimer(this.activity, activity, s, this, 7000L, 700L);
      final CountDownTimer adTimer = this.activity.adTimer;
      if (adTimer != null) {
        adTimer.start();
      }
      // The overlay stays up until a timer or the listener's close callback hides it.
      DailyDetailActivity.setLoadingAdVisible(this.activity, true);
    }
  }
}
