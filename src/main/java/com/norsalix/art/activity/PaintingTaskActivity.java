/*
 * Runs the section-by-section painting screen for one task id. onCreate binds the views and
 * listeners, builds the painting and hint-reward view models keyed on extra_id, and loads the
 * task's brief on the io scheduler to pick up its gray setting and music. When the renderer
 * reports a painted section, renderResultListener plays the reveal, refreshes the swatch list and
 * progress, and on completion saves the picture and moves to the finished screen. Hint rewards
 * come from rewarded ads through one of two paths chosen by AdManager.isMaxAdPos("hint"), each
 * with a 7 second countdown that shows the ad once it is ready. Leaving saves unsaved work from
 * onStop or saveAndExit, and the saving, saveStarted and exitStarted flags keep those saves in
 * step with the renderer release in onDestroy. The static start, openJigsaw and findTaskBrief
 * instead send a task to a jigsaw screen through a template chooser.
 */
package com.norsalix.art.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.AdLocation;
import com.ixvonix.lib.AdLocations;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.AdCardRecord;
import com.ixvonix.lib.HintRewardListener;
import com.ixvonix.lib.AdUtils;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.PreferencesUtils;
import com.ixvonix.lib.AudioPlayer;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.BaseDialogFragment;
import com.ixvonix.lib.CallbackSingleObserver;
import com.ixvonix.lib.ChooseTemplateDialog;
import com.ixvonix.lib.ChestAnimationHelper;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.DiffListAdapter;
import io.reactivex.disposables.Disposable;
import com.ixvonix.lib.DoubleHintsAnimationHelper;
import com.ixvonix.lib.DoubleHintsClickListener;
import com.ixvonix.lib.DurationTracker;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.StringUtils2;
import com.ixvonix.lib.ExitConfirmDialog;
import com.ixvonix.lib.FinishAfterSaveCallback;
import kotlin.jvm.functions.Function0;
import com.ixvonix.lib.GroupIdClickListener;
import com.ixvonix.lib.SectionGroupDelegateInfo;
import com.ixvonix.lib.GuideAnimationHelper;
import com.ixvonix.lib.HintGuideClickListener;
import com.ixvonix.lib.IntegerObserver;
import com.ixvonix.lib.PaintGuideRunnable;
import com.ixvonix.lib.HintLongClickListener;
import com.ixvonix.lib.HintRewardCallback;
import com.ixvonix.lib.RewardNotifyAnimator;
import com.ixvonix.lib.RewardNotifyRunnable;
import com.ixvonix.lib.HintRewardViewModel;
import com.ixvonix.lib.HintRewardViewModelFactory;
import com.ixvonix.lib.PaintingStateObserver;
import com.ixvonix.lib.PaintingTaskHintClickListener;
import com.ixvonix.lib.IdleHintRunnable;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.Lifecycle;
import com.ixvonix.lib.ProgressTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.ixvonix.lib.MiscPrefs;
import com.ixvonix.lib.MusicButtonClickListener;
import com.ixvonix.lib.NavigationClickListener;
import com.ixvonix.lib.PaintingProgressObserver;
import com.ixvonix.lib.PaintingRenderer;
import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.PaintingTaskDialog;
import com.ixvonix.lib.PaintingTaskViewModel;
import com.ixvonix.lib.PaintingTaskViewModelFactory;
import com.ixvonix.lib.PendingNotifyRunnable;
import com.ixvonix.lib.NetworkErrorRunnable;
import com.ixvonix.lib.PlacementHintRewardListener;
import com.ixvonix.lib.PreferenceChangeListener;
import com.ixvonix.lib.ProgressTextRunnable;
import com.ixvonix.lib.ResetScaleClickListener;
import com.ixvonix.lib.RevealAnimatorListener;
import com.ixvonix.lib.RewardAdManager;
import com.ixvonix.lib.SaveFinishedTaskRunnable;
import com.ixvonix.lib.SchedulerHolder;
import com.ixvonix.lib.PaintingTaskClickListener;
import com.ixvonix.lib.SettingsDialog;
import com.ixvonix.lib.SingleCreate;
import io.reactivex.SingleObserver;
import com.ixvonix.lib.StartGuideRunnable;
import com.ixvonix.lib.StateNotifier;
import kotlin.text.StringsKt;
import com.ixvonix.lib.SwatchAdapter;
import com.ixvonix.lib.AppStats;
import com.ixvonix.lib.TaskBriefLoader;
import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.TaskResourceCache;
import com.ixvonix.lib.TemplateChooserDialog;
import com.ixvonix.lib.PaintingTaskListener;
import com.ixvonix.lib.TaskStateChangedListener;
import com.ixvonix.lib.TaskStateListener;
import com.ixvonix.lib.TaskStatusUpdater;
import com.ixvonix.lib.TaskTouchListener;
import com.ixvonix.lib.ThemeConfig;
import com.ixvonix.lib.ToastHelper;
import androidx.lifecycle.ViewModelProvider;
import com.ixvonix.lib.VipState;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.ad.AdmobNativeBannerView;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.PaintingRevealImageView;
import com.norsalix.art.view.PaintingTaskView;
import com.norsalix.art.view.PlayMusicButtonView;
import com.norsalix.art.view.RewardNotifyView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Most state lives in public fields, and the helper listeners and runnables are built with this
 * activity passed to their constructors.
 */
public final class PaintingTaskActivity extends BaseActivity {
	public static final PaintingTaskActivity NULL_INSTANCE = null;
	public static final String TAG = PaintingTaskActivity.class.getSimpleName();
	/**
	 * The ad locations are resolved once, when the class loads. The exit list feeds finish(), and
	 * the half-progress list is preloaded in onCreate and shown in saveAndExit.
	 */
	public static final List<AdLocation> exitDetailAdLocations = AdLocations.getAdsForLocation("ad_location_exit_detail");
	public static final List<AdLocation> finishDetailAdLocations = AdLocations.getAdsForLocation("ad_location_finish_detail");
	public static final List<AdLocation> halfProgressAdLocations = AdLocations.getAdsForLocation("ad_location_half_progress");
	public ConstraintLayout loadingView;
	public PaintingTask paintingTask;
	public AppCompatImageView ivSettings;
	/**
	 * Hint count for the badge. updateHintRewardCount shows the number when it is above zero and
	 * AD otherwise.
	 */
	public int hintRewardCount;
	public AppCompatImageView hintView;
	public boolean hideHintRewardCount;
	public AppCompatImageView iabView;
	/**
	 * Set after each successful render result and cleared in onStop and saveAndExit. Together with
	 * the renderer's pending flag it decides hasUnsavedChanges.
	 */
	public boolean paintingChanged;
	public AppCompatTextView tvHintRewardCount;
	/**
	 * Set once the finish save or the exit save begins, so onStop does not start a second save of
	 * the same task.
	 */
	public boolean saveStarted;
	public ConstraintLayout clDoubleHints;
	/**
	 * Set together with saveStarted. While it is true, onBackPressed returns without doing
	 * anything.
	 */
	public boolean exitStarted;
	public ProgressBar progressDoubleHints;
	public AdmobNativeBannerView adView;
	public RewardNotifyView rewardNotifyView;
	public PlayMusicButtonView clPlayMusicButtonView;
	public AppCompatImageView ivTouchAnimation;
	/**
	 * Copied from the task brief once the brief loads on the io scheduler.
	 */
	public int showGray;
	public PaintingRevealImageView ivSectionReveal;
	/**
	 * True only when prefAnimEffectThumbnail is on (its default is true) and the device is not
	 * flagged low end. The settings listener recomputes it.
	 */
	public boolean animEffectEnabled;
	public AppCompatTextView tvPaintGuide;
	public AppCompatTextView tvHintGuide;
	/**
	 * True between onStart and onStop. The double-hints timers check it on every tick and stop
	 * when it is false.
	 */
	public boolean started;
	public ConstraintLayout clBox;
	/**
	 * True between onResume and onPause. The hint ad timers give up waiting as soon as it is
	 * false.
	 */
	public boolean resumed;
	public ImageView ivChest;
	public boolean chestAnimationShown;
	public ProgressBar dailyProgress;
	public ImageView ivChestLight;
	public boolean rewardGranted;
	/** Set when a rewarded hint ad paid out; closing the ad then shows the reward notice. */
	public boolean stopped;
	/** Set on the first colouring tap (TaskTouchListener). */
	public boolean musicEnabled;
	public AppCompatTextView tvChest;
	/**
	 * True while a save through paintingViewModel is running. onDestroy then leaves the renderer
	 * alone, and the onStop save callback releases it if the activity is already destroyed.
	 */
	public boolean saving;
	public AppCompatTextView tvDiamondCount;
	public ValueAnimator progressAnimator;
	public PaintingTaskViewModel paintingViewModel;
	public HintRewardViewModel hintRewardViewModel;
	public String from;
	public DurationTracker durationTracker;
	/**
	 * Reported with the duration event in onDestroy. It takes the value of pendingFinishedFlag
	 * when the task reaches Done.
	 */
	public boolean finishedFlag;
	public boolean pendingFinishedFlag;
	/**
	 * When set, onStop calls finish() after its save and cleanup steps.
	 */
	public boolean finishOnStop;
	public boolean paintGuideShown;
	public boolean iabAnimationPlayed;
	/**
	 * While set, each onStart starts doubleHintsCheckTimer. It is cleared once the offer is shown
	 * or the setting is turned off.
	 */
	public boolean doubleHintsPending;
	public boolean hintGuideShown;
	/** Set when the settings window changed the vibration setting. */
	public boolean settingChanged;
	/**
	 * Subscription of the brief load, disposed in onDestroy if it is still set.
	 */
	public Disposable disposable;
	/**
	 * The task's music from its brief. Null or blank means no music button and no playback.
	 */
	public String music;
	public PaintingTaskDialog dialog;
	public AppCompatImageView ivNavigation;
	public AppCompatTextView tvProgress;
	public ProgressBar progressBar;
	public AppCompatImageView ivGift;
	public PaintingTaskView taskView;
	public ConstraintLayout rootLayout;
	public AppCompatImageView ivSave;
	public AppCompatImageView ivResetScale;
	public RecyclerView rvGroupIdList;
	public SwatchAdapter groupIdAdapter;
	public LinearLayoutManager groupIdLayoutManager;
	/**
	 * onDestroy releases the renderer unless a save is running, and clears this field in either
	 * case.
	 */
	public PaintingRenderer paintingRenderer;
	public final ProgressTracker loadingManager = new ProgressTracker();
	public final Handler handler = new Handler();
	/**
	 * Taken when the activity is constructed. finish() considers an exit ad only after 5000 ms on
	 * screen.
	 */
	public long startTime = System.currentTimeMillis();
	public final ChestAnimationHelper chestAnimationHelper = new ChestAnimationHelper();
	public final GuideAnimationHelper guideAnimationHelper = new GuideAnimationHelper();
	public final DoubleHintsAnimationHelper doubleHintsAnimationHelper = new DoubleHintsAnimationHelper();
	public final Runnable idleHintRunnable;
	public final Runnable startGuideRunnable;
	public final CountDownTimer doubleHintsTimer;
	public final Runnable hintGuideRunnable;
	/**
	 * Created on the first getValue in onCreate, when the activity is fully built.
	 */
	public final Lazy touchListener;
	public final Lazy stateChangedListener;
	public final PaintingRenderer.ResultListener renderResultListener;
	public final StateNotifier.StateListener stateListener;
	public final SettingsDialog.Listener settingsListener;
	public final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
	/**
	 * Each hint ad timer polls every 700 ms for up to 7000 ms, which is about ten checks. It shows
	 * the ad as soon as it is ready and hides the loading view when done. showHintAd starts this
	 * one or placementHintAdTimer, depending on isMaxAdPos("hint").
	 */
	public final CountDownTimer admobHintAdTimer;
	public final CountDownTimer rewardHintAdTimer;
	public final CountDownTimer placementHintAdTimer;
	public final CountDownTimer doubleHintsCheckTimer;
	/**
	 * -1 means the type has not been looked up yet. getTaskType fills it from the brief.
	 */
	public int cachedTaskType;
	/**
	 * Starts as portrait. onCreate replaces it with the requested orientation, and the settings
	 * dialog updates it.
	 */
	public int currentOrientation;
	public final Runnable pendingNotifyRunnable;
	/** Run by the reward notice after its flash: flies it into the hint button. */
	public final Runnable autoFinishRunnable = new RewardNotifyAnimator(this);

	/**
	 * Every listener and timer is created here, before onCreate. The views they touch are bound
	 * only later in onCreate, so none of them may run before that.
	 */
	public PaintingTaskActivity() {
		idleHintRunnable = new IdleHintRunnable(this);
		startGuideRunnable = new StartGuideRunnable(this);
		// counts the double hints offer down for 15 seconds
		doubleHintsTimer = new CountDownTimer(15000L, 16L) {
			// Hides the offer, stops its animation runnable and cancels this countdown. It runs
			// both when time runs out and when the screen is no longer started.
			public final void hideDoubleHints() {
				clDoubleHints.setVisibility(View.GONE);
				DoubleHintsAnimationHelper helper = doubleHintsAnimationHelper;
				helper.handler.removeCallbacks(helper.runnable);
				helper.stopped = true;
				cancel();
			}

			@Override
			public void onFinish() {
				if (!started) {
					hideDoubleHints();
					return;
				}
				hideDoubleHints();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// If the screen has stopped, the offer is dropped rather than left counting down
				// off screen.
				if (!started) {
					hideDoubleHints();
					return;
				}
				// Progress runs from 100 down to 0. For example, 7500 ms left gives 7500 * 100 /
				// 15000 = 50, and the 16 ms interval updates it about once per frame.
				progressDoubleHints.setProgress((int) (millisUntilFinished * 100 / 15000L));
			}
		};
		hintGuideRunnable = new PaintGuideRunnable(this);
		// Kotlin's lazy needs a Function0. invoke builds the TaskTouchListener the first time the
		// value is read.
		final class TouchListenerInitializer extends Lambda implements Function0 {
			@Override
			public Object invoke() {
				return new TaskTouchListener(PaintingTaskActivity.this);
			}

			public TouchListenerInitializer() {
				super(0);
			}
		}
		touchListener = LazyKt.lazy(new TouchListenerInitializer());
		final class StateChangedListenerInitializer extends Lambda implements Function0 {
			@Override
			public Object invoke() {
				return new TaskStateChangedListener(PaintingTaskActivity.this);
			}

			public StateChangedListenerInitializer() {
				super(0);
			}
		}
		stateChangedListener = LazyKt.lazy(new StateChangedListenerInitializer());
		renderResultListener = new PaintingRenderer.ResultListener() {
			@Override
			public void onResult(boolean success) {
				if (success) {
					PaintingRevealImageView revealView = ivSectionReveal;
					// The reveal runs only when the reveal view already holds a bitmap.
					if (revealView.bitmap != null) {
						// reveal radius reaches the farthest corner of the view
						PointF center = revealView.revealCenter;
						// maxX and maxY are the distances from the reveal centre to the farther
						// horizontal edge and the farther vertical edge.
						float maxX = Math.max(center.x - revealView.getLeft(), revealView.getRight() - center.x);
						float maxY = Math.max(center.y - revealView.getTop(), revealView.getBottom() - center.y);
						double exponent = 2;
						// Example: with the centre 100 px from the left and 300 px from the right,
						// and 200 px from both top and bottom, the radius is sqrt(300² + 200²) ≈
						// 360.6.
						float radius = (float) Math.sqrt((float) Math.pow(maxX, exponent) + (float) Math.pow(maxY, exponent));
						revealView.revealAnimator.setFloatValues(0.0F, radius);
						revealView.revealAnimator.addUpdateListener(new RevealAnimatorListener(revealView));
						// The duration is half the radius in ms, clamped to 100..300. A radius of
						// 360.6 gives 180 ms, a radius of 800 gives 300 ms, and a radius of 120
						// gives 100 ms.
						revealView.revealAnimator.setDuration(Math.max(Math.min((long) (radius / 2), 300L), 100L));
						revealView.revealAnimator.start();
					}
					// After every painted section, the group list, the activated group and the
					// progress are refreshed, in that order.
					paintingChanged = true;
					taskView.invalidate();
					updateGroupList();
					updateActivatedGroup();
					updateProgress();
					PaintingTask task = paintingTask;
					// Completion is checked only after a successful result. A null task counts as
					// not done.
					if ((task == null ? null : task.getExecuteStatus()) == ExecuteStatus.Done) {
						PaintingTask currentTask = paintingTask;
						String taskId;
						if (currentTask == null) {
							taskId = null;
						} else {
							taskId = currentTask.getId();
						}
						if (taskId == null) {
							return;
						}
						// finishedFlag takes the prepared value here, so the duration event in
						// onDestroy reports the completion.
						finishedFlag = pendingFinishedFlag;
						// Resets the zoom through the same click listener as the on-screen button.
						ivResetScale.performClick();
						// TaskStatusUpdater runs on the io scheduler with status 0. Its result is
						// observed on the main thread by an observer given a null argument.
						TaskStatusUpdater statusUpdater = new TaskStatusUpdater(taskId, 0);
						new SingleCreate<>(statusUpdater).subscribeOn(SchedulerHolder.ioScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackSingleObserver(null));
						PaintingTaskActivity activity = PaintingTaskActivity.this;
						PaintingTask finishedTask = activity.paintingTask;
						if (finishedTask != null) {
							// These two flags keep onBackPressed idle and stop onStop from
							// starting another save while the finish flow runs.
							activity.saveStarted = true;
							activity.exitStarted = true;
							// Type 0 tasks load the finished image into ivSave and save from the
							// Glide listener. Other types save after 500 ms. getTaskType reports
							// any unknown type as 0.
							if (activity.getTaskType(taskId) == 0) {
								activity.ivSave.setVisibility(View.VISIBLE);
								String finishedImagePath = PaintingTask.Companion.getFinishedImagePath(activity, taskId);
								RequestBuilder builder = Glide.with(activity.getApplicationContext())
										.load(finishedImagePath)
										.skipMemoryCache(true)
										.diskCacheStrategy(DiskCacheStrategy.NONE)
										.addListener(new FinishedImageListener(activity, taskId, finishedTask));
								builder.into(activity.ivSave);
							} else {
								activity.handler.postDelayed(new SaveFinishedTaskRunnable(activity, finishedTask, taskId), 500L);
							}
							// Keeps onDestroy from releasing the renderer, which the save still
							// uses.
							activity.saving = true;
							activity.markEnterAdShown(finishedTask.getId());
						}
						Context context = PaintingTaskActivity.this;
						SharedPreferences preferences = PreferenceUtils.wrapPreferences(context.getApplicationContext()
								.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
						// Vibration on completion is opt-in, because prefFinishedVibration
						// defaults to false.
						if (preferences.getBoolean("prefFinishedVibration", false)) {
							PreferencesUtils.vibrate(PaintingTaskActivity.this);
						}
					}
				} else {
					// On a failed render the reveal view is hidden and its bitmap recycled.
					// Progress and the group list are left unchanged.
					ivSectionReveal.hideAndRecycle();
				}
			}
		};
		stateListener = new TaskStateListener(this);
		settingsListener = new SettingsDialog.Listener() {
			@Override
			public void onSettingsChanged(boolean animEffectChanged, int orientation) {
				// animEffectEnabled is recomputed with the same rule as in onCreate, this time
				// reading misc_prefs directly.
				if (animEffectChanged) {
					Context applicationContext = getApplicationContext();
					boolean enabled = false;
					SharedPreferences preferences = PreferenceUtils.wrapPreferences(applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
					if (preferences.getBoolean("prefAnimEffectThumbnail", true)) {
						if (!PaintingApplication.isLowEndDevice) {
							enabled = true;
						}
					}
					animEffectEnabled = enabled;
					AppStats.INSTANCE.signInAndRecord(PaintingTaskActivity.this, "type_settings");
				}
				// The new orientation is requested only when it differs from the stored one.
				if (orientation != currentOrientation) {
					currentOrientation = orientation;
					setRequestedOrientation(orientation);
				}
			}
		};
		preferenceChangeListener = new PreferenceChangeListener(this);
		// waits up to 7 seconds for the admob hint reward ad to load
		admobHintAdTimer = new CountDownTimer(7000L, 700L) {
			// Hides the loading view that showHintAd put up and cancels this countdown, so no
			// later tick shows the ad again.
			public final void stopWaiting() {
				hideLoading();
				cancel();
			}

			@Override
			public void onFinish() {
				PaintingTaskActivity activity = PaintingTaskActivity.this;
				// Leaving the resumed state ends the wait without showing an ad or a toast.
				if (!activity.resumed) {
					stopWaiting();
					return;
				}
				// At the deadline the ad shows if it has loaded. Otherwise a failure toast appears
				// and an "Ad is not ready" error event is logged.
				if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity)) {
					AdManager.INSTANCE.showRewardAd(activity, "hint", true);
					AdCardRecord.recordAdShown("ad_hint");
					EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
				} else {
					ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT)
							.show();
					StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
				}
				stopWaiting();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				PaintingTaskActivity activity = PaintingTaskActivity.this;
				if (!activity.resumed) {
					stopWaiting();
					return;
				}
				// The first tick that finds the ad loaded shows it and stops waiting. A tick that
				// finds nothing keeps waiting silently.
				if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity)) {
					AdManager.INSTANCE.showRewardAd(activity, "hint", true);
					AdCardRecord.recordAdShown("ad_hint");
					EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
					stopWaiting();
				}
			}
		};
		rewardHintAdTimer = new CountDownTimer(7000L, 700L) {
			// Number of hints passed to HintRewardCallback. It is 1, and only this anonymous timer
			// can reach the field.
			public int hintAmount = 1;

			public final void stopWaiting() {
				hideLoading();
				cancel();
			}

			@Override
			public void onFinish() {
				PaintingTaskActivity activity = PaintingTaskActivity.this;
				if (!activity.resumed) {
					stopWaiting();
					return;
				}
				RewardAdManager rewardAdManager = RewardAdManager.INSTANCE;
				if (rewardAdManager.isReady("hint")) {
					rewardAdManager.show(activity, "hint", true, new HintRewardCallback(activity, hintAmount));
					AdCardRecord.recordAdShown("ad_hint");
					EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
				} else {
					ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT)
							.show();
					StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
				}
				stopWaiting();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				if (!resumed) {
					stopWaiting();
					return;
				}
				RewardAdManager rewardAdManager = RewardAdManager.INSTANCE;
				if (rewardAdManager.isReady("hint")) {
					PaintingTaskActivity activity = PaintingTaskActivity.this;
					rewardAdManager.show(activity, "hint", true, new HintRewardCallback(activity, hintAmount));
					AdCardRecord.recordAdShown("ad_hint");
					EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
					stopWaiting();
				}
			}
		};
		// Polls the same way as the timers above but through AdPlacementManager, passing no
		// callback to show. showHintAd registers the reward listener before starting this timer.
		placementHintAdTimer = new CountDownTimer(7000L, 700L) {
			public final void stopWaiting() {
				hideLoading();
				cancel();
			}

			@Override
			public void onFinish() {
				PaintingTaskActivity activity = PaintingTaskActivity.this;
				if (!activity.resumed) {
					stopWaiting();
					return;
				}
				AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
				if (placementManager.isReady("hint")) {
					placementManager.show("hint", true, null);
					AdCardRecord.recordAdShown("ad_hint");
					EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
				} else {
					ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT)
							.show();
					StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
				}
				stopWaiting();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				if (!resumed) {
					stopWaiting();
					return;
				}
				AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
				if (placementManager.isReady("hint")) {
					placementManager.show("hint", true, null);
					AdCardRecord.recordAdShown("ad_hint");
					EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
					stopWaiting();
				}
			}
		};
		// shows the double hints offer once a hint ad is ready
		doubleHintsCheckTimer = new CountDownTimer(7000L, 700L) {
			@Override
			public void onFinish() {
				// A stopped screen ends the check but leaves doubleHintsPending set, so the next
				// onStart runs the check again.
				if (!started) {
					cancel();
					return;
				}
				// Once a hint ad is ready, the 15 second offer countdown restarts from full, its
				// animation is attached and started, and the pending flag clears so onStart no
				// longer checks.
				if (isHintAdReady()) {
					doubleHintsTimer.cancel();
					doubleHintsTimer.start();
					doubleHintsAnimationHelper.attach(PaintingTaskActivity.this);
					doubleHintsAnimationHelper.start();
					doubleHintsPending = false;
				}
				cancel();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				if (!started) {
					cancel();
					return;
				}
				if (isHintAdReady()) {
					doubleHintsTimer.cancel();
					doubleHintsTimer.start();
					doubleHintsAnimationHelper.attach(PaintingTaskActivity.this);
					doubleHintsAnimationHelper.start();
					doubleHintsPending = false;
					cancel();
				}
			}
		};
		// -1 marks the task type as not yet looked up, and portrait is the default until onCreate
		// reads the requested orientation.
		cachedTaskType = -1;
		currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		pendingNotifyRunnable = new PendingNotifyRunnable(this);
	}

	/**
	 * Opens TaskFinishedActivity with the task id and this screen's from value. The options bundle
	 * is applied only when withTransition is true, and null options are passed as a null bundle.
	 */
	public static final void startFinishedActivity(PaintingTaskActivity activity, String taskId, int type, boolean withTransition, ActivityOptions options) {
		if (withTransition) {
			TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
			activity.startActivity(companion.newIntent(activity, taskId, activity.from, type, withTransition), options != null ? options.toBundle() : null);
		} else {
			TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
			activity.startActivity(companion.newIntent(activity, taskId, activity.from, type, withTransition));
		}
	}

	/**
	 * Lets callbacks reach the base back handling directly, skipping the confirm dialog and save
	 * logic of onBackPressed here.
	 */
	public static final void callSuperBackPressed(PaintingTaskActivity activity) {
		activity.superOnBackPressed();
	}

	/**
	 * Same as rewardHints: posts the reward notice for count hints to the main handler.
	 */
	public static final void postRewardHints(PaintingTaskActivity activity, int count) {
		activity.handler.post(new RewardNotifyRunnable(activity, count));
	}

	/**
	 * Saves with false as the third argument, where saveAndExit passes true.
	 * FinishAfterSaveCallback receives the id to continue the finish flow.
	 */
	public static final void saveFinishedTask(PaintingTaskActivity activity, PaintingTask task, String taskId) {
		activity.paintingViewModel.saveTask(task, activity.paintingRenderer, false, new FinishAfterSaveCallback(activity, taskId));
	}

	public static final Intent newIntent(Context context, String id, String from) {
		throw new RuntimeException("Should not be here");
	}

	/**
	 * Opens task id as a Library card does: every picture is a jigsaw, so the template chooser
	 * shows first (not cancelable) and Play opens the jigsaw screen of the chosen orientation with
	 * extra_id and from. A brief held in memory gives the chooser its preview and keeps the
	 * orientation for a later reopen.
	 */
	public static final ChooseTemplateDialog start(final FragmentActivity activity, final String id, final String from) {
		final PaintingTaskBrief brief = findTaskBrief(id);
		ChooseTemplateDialog chooser = new ChooseTemplateDialog();
		chooser.setCancelable(false);
		Bundle arguments = new Bundle();
		arguments.putString("key_id", id);
		// With no brief found, the chooser gets an empty preview string.
		arguments.putString("key_preview", brief != null ? brief.getPreview(false) : "");
		chooser.setArguments(arguments);
		// The chooser reports the chosen orientation. The id, brief and from captured here are
		// passed on to openJigsaw.
		chooser.listener = new TemplateChooserDialog.TemplateChooserListener() {
			@Override
			public void onOrientationChosen(boolean isLandscape) {
				openJigsaw(activity, id, brief, from, isLandscape);
			}
		};
		chooser.show(activity.getSupportFragmentManager(), "choose_template");
		return chooser;
	}

	/**
	 * Opens the jigsaw screen of the chosen orientation with extra_id and from. The brief the
	 * opener knows (null if none) keeps the orientation and is handed to the picture's loader: a
	 * loader made without a brief that failed is made again with it, so the screen loads the picture.
	 */
	public static final void openJigsaw(FragmentActivity activity, String id, PaintingTaskBrief brief, String from, boolean isLandscape) {
		// Only a known brief records the orientation and may replace the cached loader. With no
		// brief the screen opens using whatever is cached.
		if (brief != null) {
			brief.setJigsawIsLandscape(isLandscape);
			TaskResourceCache loader = AppContainer.taskResources.get(id);
			Resource<PaintingTask> state = loader == null ? null : loader.resourceState.getValue();
			// A new loader replaces the cached one when none exists, or when the cached one has no
			// brief and its state is ERROR. Every other loader is kept, including a failing one
			// that already has a brief.
			if (loader == null || loader.taskBrief == null && state != null && state.status == LoadState.ERROR) {
				AppContainer.taskResources.put(id, AppContainer.Statics.createTaskResource(activity.getApplication(), id, brief));
			}
		}
		// Landscape opens JigsawLandscapeTaskActivity, and portrait opens JigsawTaskActivity.
		Intent intent = new Intent(activity, isLandscape ? JigsawLandscapeTaskActivity.class : JigsawTaskActivity.class);
		activity.startActivity(intent.putExtra("extra_id", id).putExtra("from", from));
	}

	/** A picture's brief from the lists AppContainer keeps, else from the Daily tab's days (null if none holds it). */
	static PaintingTaskBrief findTaskBrief(String id) {
		PaintingTaskBrief brief = AppContainer.Statics.findTaskBrief(id);
		// If the daily list resource was never created, it is not forced into existence just to be
		// searched.
		if (brief != null || !AppContainer.Statics.getDailyListResourceLazy().isInitialized()) {
			return brief;
		}
		Resource<? extends List<DailyItem>> days = AppContainer.Statics.getDailyListResource().liveData.getValue();
		// A missing resource or null data is searched as an empty list. The first brief in any day
		// whose id equals the one asked for is returned.
		for (DailyItem day : days == null || days.data == null ? Collections.<DailyItem>emptyList() : days.data) {
			for (PaintingTaskBrief dayBrief : day.getTaskList()) {
				if (dayBrief.getId().equals(id)) {
					return dayBrief;
				}
			}
		}
		return null;
	}

	/**
	 * Non-VIP users only. The task id is added to the prefTaskIdSetShownEnterAd set, and an id
	 * already in the set writes nothing.
	 */
	public final void markEnterAdShown(String taskId) {
		if (!VipState.isVip) {
			MiscPrefs prefs = MiscPrefs.instance;
			Set<String> shownIds = prefs.getStringSet2(this, "prefTaskIdSetShownEnterAd");
			// The returned set is used as a HashSet, changed in place, and then stored back under
			// the same key.
			HashSet<String> shownSet = (HashSet<String>) shownIds;
			if (!shownSet.contains(taskId)) {
				shownSet.add(taskId);
				prefs.putStringSet2(this, "prefTaskIdSetShownEnterAd", shownIds);
				AppStats.INSTANCE.signInAndRecord(this, "type_shared_preference");
			}
		}
	}

	@Override
	public void finish() {
		// An exit ad is considered only after 5 s on screen and only for a task not yet Done. A
		// null task counts as not done.
		if (System.currentTimeMillis() - startTime >= 5000L) {
			PaintingTask task = paintingTask;
			if ((task == null ? null : task.getExecuteStatus()) != ExecuteStatus.Done) {
				// A placement show is recorded only when the placement was ready; the interstitial
				// path records only when it reports shown.
				boolean shown = true;
				// shouldShowAd decides whether an exit ad is due at all. isMaxAdPos("back") then
				// picks the placement path over the location list.
				if (AdCardRecord.shouldShowAd("ad_exit_detail", true, this)) {
					AdManager adManager = AdManager.INSTANCE;
					if (adManager.isMaxAdPos("back")) {
						shown = AdPlacementManager.INSTANCE.isReady("back");
						if (shown) {
							AdPlacementManager.INSTANCE.show("back", false, null);
						}
					} else {
						shown = AdManager.showAdWithDefaults(adManager, this, "back", exitDetailAdLocations, false, null, null, 48);
					}
					if (shown) {
						AdCardRecord.recordAdShown("ad_exit_detail");
					}
				}
			}
		}
		// super.finish runs in every case, after any ad show call.
		super.finish();
	}

	public final void animateIabView() {
		// Plays once per activity instance, even though onResume calls this on every resume once
		// the task has loaded.
		if (iabAnimationPlayed) {
			return;
		}
		iabAnimationPlayed = true;
		float dimension = getResources()
				.getDimension(R.dimen.iab_store_icon_animation_distance);
		// Moves up by the dimension and back down. A repeat count of 2 gives three bounces of 333
		// ms each, after a 100 ms delay.
		ObjectAnimator animator = ObjectAnimator.ofFloat(iabView, "translationY", 0.0F, -dimension, 0.0F);
		animator.setRepeatCount(2);
		animator.setDuration(333L);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setStartDelay(100L);
		animator.start();
	}

	public final int getTaskType(String taskId) {
		// The brief is looked up once. If it is missing the cache stays -1, so the lookup repeats
		// on the next call.
		if (cachedTaskType == -1) {
			PaintingTaskBrief brief = AppContainer.Statics.findTaskBrief(taskId);
			cachedTaskType = brief != null ? brief.getTaskType() : -1;
		}
		int type = cachedTaskType;
		// Any value other than 0 or 1, including -1, is reported as 0. For example, a brief type
		// of 2 gives 0.
		return type != 0 && type != 1 ? 0 : type;
	}

	public final void hideLoading() {
		loadingView.setVisibility(View.GONE);
		// Stops the ProgressTracker that showLoading attached and started.
		loadingManager.stop();
	}

	public final void dismissDialog() {
		BaseDialogFragment currentDialog = this.dialog;
		if (currentDialog != null) {
			currentDialog.dismissAllowingStateLoss();
		}
		this.dialog = null;
		// Also removes any queued idle hint, so a new one has to be scheduled, as scheduleIdleHint
		// does.
		handler.removeCallbacks(idleHintRunnable);
	}

	public final void initProgress() {
		PaintingTask task = paintingTask;
		if (task != null) {
			// The bar's maximum is the section count, so updateProgress can set the executed count
			// directly as the progress.
			progressBar.setMax(task.getSectionCount());
			progressBar.setVisibility(View.VISIBLE);
			int percent = task.getExecutedSectionCount() * 100 / task.getSectionCount();
			ivGift.setVisibility(View.GONE);
		}
		// Runs even with no task, in which case updateProgress does nothing.
		updateProgress();
	}

	public final boolean hasUnsavedChanges() {
		boolean changed = paintingChanged;
		if (!changed) {
			PaintingRenderer renderer = this.paintingRenderer;
			// True when this screen painted since the last clear, or when the renderer still
			// reports pending work. A null renderer counts as nothing pending.
			if (renderer == null ? true : !renderer.pending) {
				return false;
			}
		}
		return true;
	}

	public final boolean isLoading() {
		return loadingView.getVisibility() == View.VISIBLE;
	}

	public final boolean isHintAdReady() {
		AdManager adManager = AdManager.INSTANCE;
		// isAdBlocked runs before isMaxAdPos here, in the same order as every other
		// hint ad path in this class.
		adManager.isAdBlocked("hint");
		boolean ready;
		// The placement path asks AdPlacementManager. Otherwise AdUtils' loaded flag for the
		// rewarded ad decides.
		if (adManager.isMaxAdPos("hint")) {
			ready = AdPlacementManager.INSTANCE.isReady("hint");
		} else {
			ready = AdUtils.Holder.INSTANCE.isRewardedAdLoaded(this);
		}
		return ready;
	}

	public final void loadHintAd() {
		AdManager adManager = AdManager.INSTANCE;
		adManager.isAdBlocked("hint");
		// Preloads through the same path choice as isHintAdReady and showHintAd, so their
		// readiness checks see the ad loaded here.
		if (adManager.isMaxAdPos("hint")) {
			AdPlacementManager.INSTANCE.load(this, "hint", false, true);
		} else {
			AdUtils.Holder.INSTANCE.loadRewardedAd(this, AdManager.getAdIdByName("admob_reward_ad_get_hint"), true);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request 101 with RESULT_OK grants hints. make_reward gives a fixed 5, otherwise a
		// merchandise_info extra gives its count, and make_reward wins when both are present.
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				boolean makeReward = false;
				if (intent != null) {
					makeReward = intent.getBooleanExtra("make_reward", false);
				}
				Merchandise merchandise;
				if (intent == null) {
					merchandise = null;
				} else {
					merchandise = intent.getParcelableExtra("merchandise_info");
				}
				if (makeReward) {
					// rewardGranted is set before the notice is posted, in both branches.
					rewardGranted = true;
					rewardHints(5);
				} else if (merchandise != null) {
					rewardGranted = true;
					rewardHints(merchandise.count);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored once a save-and-exit or finish flow has begun.
		if (exitStarted) {
			return;
		}
		PaintingTask task = paintingTask;
		if (task != null) {
			// Integer percent of painted sections. At 50% or more the user confirms first: for
			// example, 30 of 50 sections is 60% and the dialog shows "60%". Below 50% the save and
			// exit run at once.
			int percent = task.getExecutedSectionCount() * 100 / task.getSectionCount();
			if (percent >= 50) {
				FragmentManager supportFragmentManager = getSupportFragmentManager();
				ExitConfirmDialog confirmDialog = new ExitConfirmDialog();
				confirmDialog.setCancelable(false);
				Bundle arguments = new Bundle();
				arguments.putString("percentage", percent + "%");
				confirmDialog.setArguments(arguments);
				confirmDialog.listener = new ExitConfirmDialog.ExitConfirmListener() {
					@Override
					public void onConfirm() {
						saveAndExit();
					}
				};
				confirmDialog.show(supportFragmentManager, "exit_detail_confirm");
			} else {
				saveAndExit();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		MiscPrefs prefs = MiscPrefs.instance;
		boolean animEffect;
		if (prefs.getBoolean2(this, "prefAnimEffectThumbnail", true)) {
			if (!PaintingApplication.isLowEndDevice) {
				animEffect = true;
			} else {
				animEffect = false;
			}
		} else {
			animEffect = false;
		}
		animEffectEnabled = animEffect;
		// The requested orientation becomes the value the settings dialog is compared against.
		currentOrientation = getRequestedOrientation();
		setContentView(R.layout.activity_painting_task);
		rootLayout = findViewById(R.id.all);
		ivNavigation = findViewById(R.id.iv_navigation);
		ivNavigation.setOnClickListener(new NavigationClickListener(this));
		ivSave = findViewById(R.id.iv_save);
		tvProgress = findViewById(R.id.tv_progress);
		progressBar = findViewById(R.id.progressbar);
		ivSettings = findViewById(R.id.iv_settings);
		iabView = findViewById(R.id.iab_btn_top);
		iabView.setVisibility(View.GONE);
		hintView = findViewById(R.id.hint_btn);
		taskView = findViewById(R.id.task_view);
		// getValue builds both lazy listeners here, on their first use.
		taskView.setTaskViewTouchListener((PaintingTaskView.TouchListener) touchListener.getValue());
		taskView.setTaskViewStateChangedListener((PaintingTaskView.StateChangedListener) stateChangedListener.getValue());
		ivTouchAnimation = findViewById(R.id.iv_touch_animation);
		ivSectionReveal = findViewById(R.id.iv_section_reveal);
		ivResetScale = findViewById(R.id.iv_reset_scale);
		ivResetScale.setOnClickListener(new ResetScaleClickListener(this));
		rvGroupIdList = findViewById(R.id.group_id_list);
		groupIdAdapter = new SwatchAdapter(this);
		rvGroupIdList.setAdapter(groupIdAdapter);
		groupIdAdapter.listener = new GroupIdClickListener(this);
		groupIdLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		// In landscape the swatch list runs vertically, otherwise horizontally.
		groupIdLayoutManager.setOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
		rvGroupIdList.setLayoutManager(groupIdLayoutManager);
		loadingView = findViewById(R.id.loading);
		// The loading view stays up until the task arrives or a hint ad wait ends.
		showLoading();
		loadingView.setOnClickListener(new PaintingTaskClickListener(this));
		hintView.setOnClickListener(new HintGuideClickListener(this));
		hintView.setOnLongClickListener(new HintLongClickListener(this));
		tvPaintGuide = findViewById(R.id.tv_paint_guide);
		tvHintGuide = findViewById(R.id.tv_hint_guide);
		clBox = findViewById(R.id.cl_box);
		dailyProgress = findViewById(R.id.daily_progress);
		ivChest = findViewById(R.id.iv_chest);
		ivChestLight = findViewById(R.id.iv_chest_light);
		tvChest = findViewById(R.id.tv_chest);
		tvDiamondCount = findViewById(R.id.tv_diamond_count);
		ivGift = findViewById(R.id.iv_gift);
		clDoubleHints = findViewById(R.id.cl_double_hints);
		clDoubleHints.setOnClickListener(new DoubleHintsClickListener(this));
		progressDoubleHints = findViewById(R.id.progress_double_hints);
		ivSettings.setOnClickListener(view -> {
			// Type 0: the painting dialog, which holds the settings window (SetWindowFragment).
			SettingsDialog dialog = SettingsDialog.COMPANION.newInstance(currentOrientation, 0);
			dialog.listener = settingsListener;
			dialog.show(getSupportFragmentManager(), "settings_dialog");
			EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "PaintingTaskActivity_Settings_onClick", null, 2);
		});
		EventTracker.Companion eventTracker = EventTracker.COMPANION;
		EventTracker.Companion.logEventDefault(eventTracker, "PaintingTaskActivity_Settings_onCreate", null, 2);
		iabView.setOnClickListener(new PaintingTaskHintClickListener(this));
		tvHintRewardCount = findViewById(R.id.tv_hint_reward_count);
		adView = findViewById(R.id.ad_view);
		Lifecycle lifecycle = getLifecycle();
		lifecycle.addObserver(adView);
		rewardNotifyView = findViewById(R.id.reward_notify);
		clPlayMusicButtonView = findViewById(R.id.cl_play_music);
		clPlayMusicButtonView.setButtonOnClickListener(new MusicButtonClickListener(this));
		// With theming enabled, fixed themed drawables replace the default icons and the badge
		// background.
		if (ThemeConfig.getEnabled()) {
			ThemeConfig.currentTheme();
			ivNavigation.setImageResource(R.drawable.icon_task_back);
			ThemeConfig.currentTheme();
			iabView.setImageResource(R.drawable.ic_iab_store_top);
			ThemeConfig.currentTheme();
			hintView.setImageResource(R.drawable.hint_button);
			ThemeConfig.currentTheme();
			tvHintRewardCount.setBackgroundResource(R.drawable.ic_hint_number_background);
			ThemeConfig.currentTheme();
			ivSettings.setImageResource(R.drawable.icon_task_settings);
		}
		// A missing extra_id becomes the literal "Null", so only an empty id string makes the
		// screen finish here.
		String taskId = getIntent().getStringExtra("extra_id");
		if (taskId == null) {
			taskId = "Null";
		}
		if (TextUtils.isEmpty(taskId)) {
			finish();
		} else {
			Application application = getApplication();
			// Both view models are scoped to this activity. The painting one receives the task id
			// through its factory.
			paintingViewModel = new ViewModelProvider(this, new PaintingTaskViewModelFactory(application, taskId)).get(PaintingTaskViewModel.class);
			paintingViewModel.taskLiveData.observe(this, new PaintingTaskListener(this, taskId));
			paintingViewModel.countLiveData.observe(this, new PaintingProgressObserver(this));
			// Queues NetworkErrorRunnable to run 15 s after creation.
			handler.postDelayed(new NetworkErrorRunnable(this), 15000L);
			Application hintApplication = getApplication();
			hintRewardViewModel = new ViewModelProvider(this, new HintRewardViewModelFactory(hintApplication)).get(HintRewardViewModel.class);
			hintRewardViewModel.rewardCountData.observe(this, new IntegerObserver(this));
			hintRewardViewModel.rewardStateData.observe(this, new PaintingStateObserver(this));
		}
		updateHintRewardCount();
		loadHintAd();
		// The start guide runs 5 s after creation unless onStop removes it first.
		handler.postDelayed(startGuideRunnable, 5000L);
		// Preloads the half-progress ad so it can be ready when saveAndExit runs at 50% or more.
		// Here shouldShowAd gets false, and in saveAndExit it gets true.
		if (AdCardRecord.shouldShowAd("ad_half_progress", false, this)) {
			AdManager adManager = AdManager.INSTANCE;
			if (adManager.isMaxAdPos("half_progress")) {
				AdPlacementManager.INSTANCE.load(this, "half_progress", false, false);
			} else {
				adManager.preloadAds(this, "half_progress", halfProgressAdLocations);
			}
		}
		StateNotifier stateNotifier = StateNotifier.instance;
		// Registration is synchronized on the notifier's listener list. onDestroy removes the same
		// listener.
		synchronized (stateNotifier.listeners) {
			stateNotifier.listeners.add(stateListener);
		}
		String cardName = getIntent().getStringExtra("extra_id");
		if (cardName == null) {
			cardName = "Null";
		}
		String fromExtra = getIntent().getStringExtra("from");
		from = fromExtra == null ? "Null" : fromExtra;
		Bundle createBundle = new Bundle();
		// The card name gets EventTracker.sourceType appended after an underscore. For example, id
		// abc with source x logs abc_x.
		createBundle.putString("cardName", cardName + "_" + EventTracker.sourceType);
		createBundle.putString("from", from);
		eventTracker.logEvent("PaintingTaskActivity_onCreate", createBundle);
		// Type 1 tasks also log the wallpaper click and create events.
		if (getTaskType(cardName) == 1) {
			Bundle clickBundle = StringUtils2.bundleOf("cardName", cardName);
			clickBundle.putString("from", from);
			eventTracker.logEvent("Wallpaper_Image_onClick", clickBundle);
			Bundle wallpaperBundle = new Bundle();
			wallpaperBundle.putString("cardName", cardName);
			eventTracker.logEvent("Wallpaper_PaintingTaskActivity_onCreate", wallpaperBundle);
		}
		TaskBriefLoader briefLoader = new TaskBriefLoader(cardName);
		final String briefTaskId = cardName;
		// The brief loads on the io scheduler and is handled on the main thread. A failure is only
		// recorded to Crashlytics along with the id.
		new SingleCreate<>(briefLoader).subscribeOn(SchedulerHolder.ioScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
			@Override
			public void onError(Throwable e) {
				FirebaseCrashlytics.getInstance()
						.recordException(new RuntimeException("PaintingTaskActivity, task is null: " + briefTaskId));
			}

			@Override
			public void onSuccess(Object result) {
				PaintingTaskBrief brief = (PaintingTaskBrief) result;
				showGray = brief.getShowGray();
				music = brief.getMusic();
				// The 0/1 expression is 0 only when music is a non-blank string, so the player is
				// prepared only in that case.
				if ((music != null && !StringsKt.isBlank(music) ? 0 : 1) == 0) {
					AudioPlayer.COMPANION.prepare();
				}
				clPlayMusicButtonView.setVisibility((music != null && !StringsKt.isBlank(music) ? 0 : 1) == 0 ? View.VISIBLE : View.GONE);
				String briefMusic = brief.getMusic();
				if ((briefMusic != null && !StringsKt.isBlank(briefMusic) ? 0 : 1) == 0) {
					Context context = PaintingTaskActivity.this;
					SharedPreferences preferences = PreferenceUtils.wrapPreferences(context.getApplicationContext()
							.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
					// prefPlayPaintingMusic defaults to true. When it is off, the button shows its
					// suspended state instead of playing.
					if (preferences.getBoolean("prefPlayPaintingMusic", true)) {
						playMusic();
					} else {
						clPlayMusicButtonView.showSuspendedState();
					}
				}
			}

			@Override
			public void onSubscribe(Disposable d) {
				// Kept so onDestroy can dispose the brief load if it is still running.
				disposable = d;
			}
		});
		// The start-paint guide flag is written true on the first visit. Later visits skip the
		// write.
		if (!prefs.getBoolean2(this, "prefStartPaintGuideShown", false)) {
			prefs.putBoolean2(this, "prefStartPaintGuideShown", true);
			AppStats.INSTANCE.signInAndRecord(this, "type_shared_preference");
		}
		// This listener is registered on misc_prefs and unregistered in onDestroy.
		prefs.registerListener(this, preferenceChangeListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ivChestLight.clearAnimation();
		StateNotifier stateNotifier = StateNotifier.instance;
		StateNotifier.StateListener listener = this.stateListener;
		if (listener != null) {
			stateNotifier.listeners.remove(listener);
		}
		// While a save runs the renderer stays alive. The onStop save callback releases it once it
		// sees the activity destroyed.
		if (!saving) {
			PaintingRenderer renderer = this.paintingRenderer;
			if (renderer != null) {
				renderer.release();
			}
		}
		this.paintingRenderer = null;
		taskView.recycle();
		// The task's music ends with the screen.
		if (music != null && !StringsKt.isBlank(music)) {
			AudioPlayer.COMPANION.getInstance().stop();
		}
		doubleHintsTimer.cancel();
		ChestAnimationHelper chestHelper = this.chestAnimationHelper;
		chestHelper.handler.removeCallbacks(chestHelper.runnable);
		chestHelper.stopped = true;
		// Only the hint ad timer of the active path is cancelled, chosen the same way as in
		// showHintAd.
		AdManager adManager = AdManager.INSTANCE;
		adManager.isAdBlocked("hint");
		if (adManager.isMaxAdPos("hint")) {
			placementHintAdTimer.cancel();
		} else {
			admobHintAdTimer.cancel();
		}
		DurationTracker tracker = this.durationTracker;
		if (tracker != null) {
			String taskId = getIntent().getStringExtra("extra_id");
			if (taskId != null) {
				tracker.pause();
				// The duration is sent in whole seconds along with finishedFlag: for example,
				// 95400 ms gives 95. The tracker is then reset to page none and zero time.
				EventTracker.COMPANION.trackCardDuration("PaintingTaskActivity_Duration", taskId, tracker.duration / 1000, finishedFlag);
				tracker.page = "none";
				tracker.duration = 0L;
				tracker.lastStart = 0L;
			}
		}
		SharedPreferences preferences = PreferenceUtils.wrapPreferences(getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
		Disposable currentDisposable = this.disposable;
		if (currentDisposable != null) {
			currentDisposable.dispose();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Once this is false, the hint ad timers stop waiting on their next tick.
		resumed = false;
		DurationTracker tracker = this.durationTracker;
		if (tracker != null) {
			tracker.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		// Immersive sticky fullscreen flags are ORed onto the current ones on every resume.
		int visibility = getWindow().getDecorView().getSystemUiVisibility()
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		getWindow().getDecorView().setSystemUiVisibility(visibility);
		// The store button bounces only once a task has loaded, and animateIabView plays it at
		// most once.
		if (paintingTask != null) {
			animateIabView();
		}
		DurationTracker tracker = this.durationTracker;
		if (tracker != null) {
			tracker.resume();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		started = true;
		// Each start clears any dialog and queues the idle hint 15 s ahead.
		scheduleIdleHint();
		if (doubleHintsPending) {
			doubleHintsCheckTimer.start();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		started = false;
		// Saves here only when something changed and no finish or exit save has started. A task
		// with no painted sections is not saved but is still marked for the enter ad.
		if (hasUnsavedChanges() && !saveStarted) {
			PaintingTask task = paintingTask;
			if (task != null) {
				if (task.getExecutedSectionCount() > 0) {
					final PaintingRenderer renderer = paintingRenderer;
					if (renderer != null) {
						saving = true;
						// The callback releases the renderer itself if the activity was destroyed
						// in the meantime, because onDestroy skipped the release while saving was
						// true.
						paintingViewModel.saveTask(task, renderer, false, new AppContainer.DeleteResultListener() {
							@Override
							public void onResult(boolean success) {
								saving = false;
								if (isDestroyed()) {
									renderer.release();
								}
							}
						});
					}
				}
				markEnterAdShown(task.getId());
			}
		}
		// Cleared even when no save ran, for example for a task with zero painted sections.
		paintingChanged = false;
		dismissDialog();
		// The guide and hint runnables and the double-hints check all stop while off screen.
		// onStart restarts the idle hint and, if still pending, the check.
		handler.removeCallbacks(idleHintRunnable);
		handler.removeCallbacks(startGuideRunnable);
		handler.removeCallbacks(hintGuideRunnable);
		doubleHintsCheckTimer.cancel();
		if (finishOnStop) {
			finish();
		}
	}

	/**
	 * The double-hints setting changed: once it is off, the offer on screen and a pending check
	 * for it stop.
	 */
	public final void onShowDoubleHintsChanged() {
		SharedPreferences preferences = PreferenceUtils.wrapPreferences(getApplicationContext()
				.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE));
		// prefShowDoubleHints defaults to true. Turning it back on starts nothing here.
		if (!preferences.getBoolean("prefShowDoubleHints", true)) {
			doubleHintsPending = false;
			doubleHintsCheckTimer.cancel();
			doubleHintsTimer.cancel();
			clDoubleHints.setVisibility(View.GONE);
			doubleHintsAnimationHelper.handler.removeCallbacks(doubleHintsAnimationHelper.runnable);
			doubleHintsAnimationHelper.stopped = true;
		}
	}

	public final void playMusic() {
		AudioPlayer.AudioPlayerCompanion audioPlayer = AudioPlayer.COMPANION;
		audioPlayer.prepare();
		// The shared player plays the task's music (looping) until paused or the screen goes.
		AudioPlayer player = audioPlayer.getInstance();
		// The url is set after prepare and before play, on the shared player instance.
		player.url = music;
		player.play();
		StringUtils2.logEventWithParam("cardName", getIntent().getStringExtra("extra_id"), EventTracker.COMPANION, "PaintingTaskActivity_Music_onCreate");
	}

	public final void rewardHints(int count) {
		// Posted rather than run at once, so RewardNotifyRunnable runs on the handler's thread
		// after the current message finishes.
		handler.post(new RewardNotifyRunnable(this, count));
	}

	public final void scheduleIdleHint() {
		// dismissDialog first removes any queued idle hint, so repeated calls leave only one
		// pending.
		dismissDialog();
		handler.postDelayed(idleHintRunnable, 15000L);
	}

	public final void saveAndExit() {
		PaintingTask task = paintingTask;
		if (task != null) {
			// The loading view covers the screen until exitCallback hides it.
			showLoading();
			saveStarted = true;
			exitStarted = true;
			AppContainer.DeleteResultListener exitCallback = new AppContainer.DeleteResultListener() {
				@Override
				public void onResult(boolean success) {
					saving = false;
					hideLoading();
					// A resumed screen leaves through the base back handling. Otherwise it
					// finishes directly.
					if (resumed) {
						PaintingTaskActivity.callSuperBackPressed(PaintingTaskActivity.this);
					} else {
						finish();
					}
				}
			};
			// The half-progress ad is tried at 50% or more, before the save starts. For example,
			// 25 of 40 sections is 62%.
			if (task.getExecutedSectionCount() * 100 / task.getSectionCount() >= 50) {
				if (AdCardRecord.shouldShowAd("ad_half_progress", true, this)) {
					AdManager adManager = AdManager.INSTANCE;
					boolean shown;
					if (adManager.isMaxAdPos("half_progress")) {
						AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
						if (placementManager.isReady("half_progress")) {
							placementManager.show("half_progress", false, null);
							shown = true;
						} else {
							shown = false;
						}
					} else {
						List<AdLocation> locations = halfProgressAdLocations;
						// The location path checks hasReadyAd first, so showAdWithDefaults runs
						// only when an ad is ready.
						if (adManager.hasReadyAd(this, locations)) {
							shown = AdManager.showAdWithDefaults(adManager, this, "half_progress", locations, false, null, null, 48);
						} else {
							shown = false;
						}
					}
					if (shown) {
						AdCardRecord.recordAdShown("ad_half_progress");
						// After an ad is shown, the window's own animations are turned off.
						getWindow().setWindowAnimations(0);
					}
				}
			}
			// The save passes true as the third argument. With nothing to save the screen finishes
			// at once, and exitCallback never runs.
			if (hasUnsavedChanges() && task.getExecutedSectionCount() > 0) {
				saving = true;
				paintingViewModel.saveTask(task, paintingRenderer, true, exitCallback);
			} else {
				finish();
			}
			// Cleared before the save completes, so a following onStop, also blocked by
			// saveStarted, does not count this work again.
			paintingChanged = false;
			markEnterAdShown(task.getId());
		} else {
			super.onBackPressed();
		}
	}

	public final void updateActivatedGroup() {
		PaintingTask task = paintingTask;
		if (task != null) {
			int activatedGroup = task.getActivatedGroup();
			int groupSectionCount = task.getGroupSectionCount(activatedGroup);
			int groupExecutedCount = task.getGroupExecutedCount(activatedGroup);
			SwatchAdapter adapter = this.groupIdAdapter;
			// The selection is written only when it changed. The activated group's progress is
			// then set and the list redrawn.
			if (adapter.selectedId != activatedGroup) {
				adapter.selectedId = activatedGroup;
				adapter.notifyDataSetChanged();
			}
			adapter.progressTotal = groupSectionCount;
			adapter.progressValue = groupExecutedCount;
			adapter.notifyDataSetChanged();
			List<SectionGroupDelegateInfo> groupList = task.getGroupList();
			if (groupList.size() != 0) {
				Iterator<SectionGroupDelegateInfo> iterator = groupList.iterator();
				SectionGroupDelegateInfo activatedItem = null;
				while (iterator.hasNext()) {
					SectionGroupDelegateInfo item = iterator.next();
					if (item.id == activatedGroup) {
						activatedItem = item;
						break;
					}
				}
				// If no item has the activated id, indexOf on null gives -1 and no scroll happens.
				int position = CollectionsKt.indexOf(groupList, activatedItem);
				if (position != -1) {
					rvGroupIdList.smoothScrollToPosition(position);
				}
			}
		}
	}

	public final void updateGroupList() {
		PaintingTask task = paintingTask;
		if (task != null) {
			List<SectionGroupDelegateInfo> groupList = task.getGroupList();
			// Submits the new group list to the adapter's differ: the first list is inserted at
			// once, later lists are diffed on the differ's background executor.
			groupIdAdapter.asyncDiffer.submitList(groupList);
		}
	}

	public final void updateProgress() {
		PaintingTask task = paintingTask;
		if (task != null) {
			progressBar.setProgress(task.getExecutedSectionCount());
			Ref.IntRef percent = new Ref.IntRef();
			// Integer division floors the percent. For example, 3 of 400 sections gives 0, which
			// is raised to 1, and 399 of 400 shows 99.
			percent.element = task.getExecutedSectionCount() * 100 / task.getSectionCount();
			// any painted section shows at least 1%
			if (percent.element == 0 && task.getExecutedSectionCount() != 0) {
				percent.element = 1;
			}
			tvProgress.setText(percent.element + "%");
			// Posted to the progress bar, so it runs later on the main thread with the same
			// percent holder.
			progressBar.post(new ProgressTextRunnable(this, percent));
		}
	}

	public final void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		// The tracker is attached to this activity before it is started.
		loadingManager.attach(this);
		loadingManager.start(this);
	}

	public final void showHintAd(int hintAmount) {
		AdManager adManager = AdManager.INSTANCE;
		adManager.isAdBlocked("hint");
		if (adManager.isMaxAdPos("hint")) {
			// Placement path: the reward listener is registered either way. A ready ad shows at
			// once. Otherwise a load starts and placementHintAdTimer waits up to 7 s behind the
			// loading view.
			PlacementHintRewardListener rewardListener = new PlacementHintRewardListener(this, hintAmount);
			AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
			if (placementManager.isReady("hint")) {
				placementManager.addListener("hint", rewardListener);
				placementManager.show("hint", true, null);
				AdCardRecord.recordAdShown("ad_hint");
				EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
			} else {
				placementManager.load(this, "hint", false, true);
				placementManager.addListener("hint", rewardListener);
				placementHintAdTimer.start();
				showLoading();
			}
		} else {
			AdUtils rewardManager = AdUtils.Holder.INSTANCE;
			// Rewarded path: the listener is set before the ready check. If the ad is not loaded,
			// a load starts and admobHintAdTimer waits behind the loading view.
			rewardManager.setRewardedAdListener(this, new HintRewardListener(this, this, hintAmount), true);
			if (rewardManager.isRewardedAdLoaded(this)) {
				adManager.showRewardAd(this, "hint", true);
				EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_Hint_show", null, 2);
			} else {
				rewardManager.loadRewardedAd(this, AdManager.getAdIdByName("admob_reward_ad_get_hint"), true);
				admobHintAdTimer.start();
				showLoading();
			}
		}
	}

	public final void updateHintRewardCount() {
		// hideHintRewardCount hides the badge. Otherwise the badge shows the count when it is
		// above zero and AD for zero or less.
		if (hideHintRewardCount) {
			tvHintRewardCount.setVisibility(View.GONE);
		} else {
			int count = hintRewardCount;
			if (count > 0) {
				tvHintRewardCount.setText(String.valueOf(count));
			} else {
				tvHintRewardCount.setText("AD");
			}
		}
	}

	private void superOnBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Replaces the painting with the saved finished image, or opens the finished screen if it fails to load.
	 */
	public static final class FinishedImageListener implements RequestListener {
		public final PaintingTaskActivity activity;
		public final String taskId;
		public final PaintingTask task;

		public FinishedImageListener(PaintingTaskActivity activity, String taskId, PaintingTask task) {
			this.activity = activity;
			this.taskId = taskId;
			this.task = task;
		}

		@Override
		public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
			// On failure the finished screen opens without a transition, as type 0 with no
			// options, and this screen finishes without saving.
			PaintingTaskActivity.startFinishedActivity(activity, taskId, 0, false, null);
			activity.finish();
			// Returning false lets Glide carry on with its normal handling of the failure or the
			// loaded image.
			return false;
		}

		@Override
		public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
			// The finished image now sits in ivSave, so the painting view is hidden and recycled
			// before the task is saved.
			activity.taskView.setVisibility(View.GONE);
			activity.taskView.recycle();
			PaintingTaskActivity.saveFinishedTask(activity, task, taskId);
			return false;
		}
	}
}
