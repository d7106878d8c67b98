/*
 * Shows the screen reached when a playing-time goal is met. onCreate reads the reached time and
 * the diamond reward from the intent, fills in the texts (including the next higher goal), wires
 * the buttons and starts loading a "playing_time" ad. The double-reward path runs through
 * showRewardedAd: it shows a rewarded ad at once if one is ready, or preloads and polls with
 * adTimer while a loading view is shown. onReward doubles rewardAmount and grants it through
 * DiamondViewModel, and onClose then plays the reward animation. The resumed flag, kept by
 * onResume/onPause, lets the timers stop as soon as the screen is paused.
 */
package com.norsalix.art.activity;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AchievementRegistry;
import com.ixvonix.lib.AdCardRecord;
import com.ixvonix.lib.AdLocation;
import com.ixvonix.lib.AdLocations;
import com.ixvonix.lib.AdUtils;
import com.ixvonix.lib.AppContextViewModelFactory;
import com.ixvonix.lib.Analytics2;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.ButtonAnimatorListener;
import com.ixvonix.lib.CloseClickListener;
import com.ixvonix.lib.DiamondRewardAnimatorListener;
import com.ixvonix.lib.DiamondRewardUpdateListener;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DoubleRewardScaleListener;
import com.ixvonix.lib.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.PlayingTimeBonusClickListener;
import com.ixvonix.lib.PlayingTimeTask;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.AdHelper;
import com.ixvonix.lib.TimeSpendClaimClickListener;
import com.ixvonix.lib.ToastHelper;
import androidx.lifecycle.ViewModelProvider;
import com.norsalix.art.view.LoadingView;

import java.util.List;

public final class PlayingTimeTaskFinishActivity extends BaseActivity {
    public static final PlayingTimeTaskFinishActivity COMPANION = null;
    /**
     * Filled once in the static initializer from "ad_location_playing_time" and shared by every
     * instance.
     */
    public static final List<AdLocation> adLocations;
    public ValueAnimator btnAnimator;
    public ConstraintLayout clContainer;
    public DiamondViewModel diamondViewModel;
    /**
     * Playing time just reached, from the "extra_time" intent extra, 0 if absent.
     */
    public int extraTime;
    public Group group;
    public LoadingView loadingAdView;
    public ConstraintLayout clDoubleRewardBtn;
    public AppCompatImageView ivClose;
    public AppCompatTextView tvClaimButton;
    public AppCompatTextView tvDiamondRewardNotifyView;
    public AppCompatTextView tvFinishDescription;
    public AppCompatTextView tvNextLevel;
    public AppCompatTextView tvRewardText;
    /**
     * Diamonds to grant, from "extra_reward", 0 if absent. It is doubled in place on an ad reward,
     * so both the grant and the "+N" text use the doubled value.
     */
    public int rewardAmount;
    /**
     * Checked on every timer callback so no ad is shown while the screen is paused.
     */
    public boolean resumed;
    public boolean started;
    /**
     * Set in onReward and cleared in onClose, so the reward animation runs once per reward and
     * only after the ad closes.
     */
    public boolean doubleRewardPending;

    /**
     * Polls for a ready ad every 700 ms for 7 s, about ten ticks, then gives onFinish a last
     * chance. It is started by showRewardedAd when no ad was ready.
     */
    public final CountDownTimer adTimer = new CountDownTimer(7000L, 700L) {
        @Override
        public void onTick(final long millisUntilFinished) {
            // Once paused, polling stops and the loader is hidden instead of an ad showing over
            // another screen.
            if (!resumed) {
                hideLoadingAndCancel();
                return;
            }

            final AdManager adManager = AdManager.INSTANCE;

            // showRewardedAd is called again here; this time its ready branch shows the ad.
            // Cancelling right after stops a later tick from showing a second one.
            if (adManager.hasReadyAd(PlayingTimeTaskFinishActivity.this, adLocations)) {
                showRewardedAd();
                AdCardRecord.recordAdShown("ad_hint");
                hideLoadingAndCancel();
            }
        }

        private void hideLoadingAndCancel() {
            hideLoadingAd(PlayingTimeTaskFinishActivity.this);
            cancel();
        }

        @Override
        public void onFinish() {
            if (!resumed) {
                hideLoadingAndCancel();
                return;
            }

            final AdManager adManager = AdManager.INSTANCE;

            // Last check when the 7 s run out; if still nothing is ready, the user gets a failure
            // toast.
            if (adManager.hasReadyAd(PlayingTimeTaskFinishActivity.this, adLocations)) {
                showRewardedAd();
                AdCardRecord.recordAdShown("ad_hint");
            } else {
                ToastHelper.INSTANCE.makeToast(PlayingTimeTaskFinishActivity.this, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
            }

            // Runs on both branches, so the loading view never stays up after the timer ends.
            hideLoadingAndCancel();
        }
    };

    /**
     * Same polling pattern as adTimer but checks the "playing_time" placement of
     * AdPlacementManager, and it also logs an error event when that placement is still not ready
     * at the end.
     */
    public final CountDownTimer rewardTimer = new CountDownTimer(7000L, 700L) {
        public void onTick(final long millisUntilFinished) {
            if (!resumed) {
                hideLoadingAndCancel();
                return;
            }

            final AdPlacementManager manager = AdPlacementManager.INSTANCE;

            if (manager.isReady("playing_time")) {
                AdHelper.showAd(manager, "playing_time", true, null, 4, null);
                AdCardRecord.recordAdShown("ad_hint");
                hideLoadingAndCancel();
            }
        }

        private void hideLoadingAndCancel() {
            hideLoadingAd(PlayingTimeTaskFinishActivity.this);
            cancel();
        }

        public void onFinish() {
            if (!resumed) {
                hideLoadingAndCancel();
                return;
            }

            final AdPlacementManager manager = AdPlacementManager.INSTANCE;

            if (manager.isReady("playing_time")) {
                AdHelper.showAd(manager, "playing_time", true, null, 4, null);
                AdCardRecord.recordAdShown("ad_hint");
            } else {
                ToastHelper.INSTANCE.makeToast(PlayingTimeTaskFinishActivity.this, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                Analytics2.logErrorEvent("type", "Ad is not ready", EventTracker.Companion, "ErrorMessage_onCreate");
            }

            hideLoadingAndCancel();
        }
    };

    /**
     * Static so the anonymous timers and ad listener can hide the loader through the activity
     * reference.
     */
    public static final void hideLoadingAd(final PlayingTimeTaskFinishActivity activity) {
        activity.loadingAdView.setVisibility(View.GONE);
    }

    /**
     * Either shows the ad now with a callback that handles the doubled reward, or preloads, starts
     * adTimer and shows the loader; adTimer calls back here once an ad is ready.
     */
    public final void showRewardedAd() {
        AdUtils.AdListener callback = new AdUtils.AdListener() {
            public void onClose() {
                PlayingTimeTaskFinishActivity.hideLoadingAd(PlayingTimeTaskFinishActivity.this);

                if (doubleRewardPending) {
                    PlayingTimeTaskFinishActivity.this.doubleRewardPending = false;
                    showRewardAnimation();
                }
            }

            public void onReward(final int n, final String s) {
                // Order matters: the flag is set before the grant so that onClose, which fires
                // later, knows to animate.
                PlayingTimeTaskFinishActivity.this.doubleRewardPending = true;
                // Doubles the current value, e.g. 30 becomes 60, and a second reward on the same
                // screen would make it 120.
                PlayingTimeTaskFinishActivity.this.rewardAmount *= 2;
                grantDiamonds();
            }

            public void onAdCompleted() {
            }

            public void onAdLoaded(final Object o) {
            }

            public void onAdOpened(final String s) {
            }
        };

        final AdManager adManager = AdManager.INSTANCE;

        if (adManager.hasReadyAd(this, adLocations)) {
            adManager.showAd(this, "playing_time", adLocations, false, 0, callback);
        } else {
            adManager.preloadAds(this, "playing_time", adLocations);
            adTimer.start();
            showLoadingAd();
        }
    }

    /**
     * Adds the current rewardAmount to the diamond balance. It throws if diamondViewModel was not
     * yet set, which onCreate does.
     */
    public final void grantDiamonds() {
        final DiamondViewModel model = this.diamondViewModel;

        if (model != null) {
            model.addDiamonds(rewardAmount);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
            throw null;
        }
    }

    public final void showLoadingAd() {
        loadingAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the dialog content and resets the "+N" view's scale and translation to their base
     * values so each run starts from the same place. The 0→1 animator then runs for 500 ms after a
     * 2000 ms delay, driven by the two listeners.
     */
    public final void showRewardAnimation() {
        this.clContainer.setBackgroundColor(Color.TRANSPARENT);
        this.group.setVisibility(View.GONE);
        this.tvDiamondRewardNotifyView.setVisibility(View.VISIBLE);
        this.tvDiamondRewardNotifyView.setScaleX(1.0f);
        this.tvDiamondRewardNotifyView.setScaleY(1.0f);
        this.tvDiamondRewardNotifyView.setTranslationX(0.0f);
        this.tvDiamondRewardNotifyView.setTranslationY(0.0f);
        this.tvDiamondRewardNotifyView.setText(Intrinsics.stringPlus("+", this.rewardAmount));
        final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

        animator.addUpdateListener(new DiamondRewardUpdateListener(this));
        animator.addListener(new DiamondRewardAnimatorListener(this));
        animator.setDuration(500L);
        animator.setStartDelay(2000L);
        animator.start();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both resources removes the closing transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive, fullscreen, low-profile flags hide the system bars while this screen is up.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        final Intent intent = getIntent();
        this.extraTime = intent.getIntExtra("extra_time", 0);
        this.rewardAmount = intent.getIntExtra("extra_reward", 0);
        // Must come before the findViewById calls, which return null without the layout.
        this.setContentView(R.layout.activity_playing_time_task_finish);

        View view = findViewById(R.id.cl_container);
        // Each lookup throws right away if the id is missing from the layout, instead of failing
        // later on use.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.cl_container)");
        this.clContainer = (ConstraintLayout)view;

        view = findViewById(R.id.tv_finish_description);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_finish_description)");
        this.tvFinishDescription = (AppCompatTextView)view;

        view = findViewById(R.id.tv_reward_text);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_reward_text)");
        this.tvRewardText = (AppCompatTextView)view;

        view = findViewById(R.id.tv_finish_next_level);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_finish_next_level)");
        this.tvNextLevel = (AppCompatTextView)view;

        view = findViewById(R.id.cl_double_reward);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.cl_double_reward)");
        this.clDoubleRewardBtn = (ConstraintLayout)view;

        view = findViewById(R.id.tv_claim);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_claim)");
        this.tvClaimButton = (AppCompatTextView)view;

        view = findViewById(R.id.iv_btn_icon);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_btn_icon)");
        final AppCompatImageView btnIcon = (AppCompatImageView)view;

        view = findViewById(R.id.tv_btn_text);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_btn_text)");
        final AppCompatTextView btnText = (AppCompatTextView)view;

        view = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_close)");
        this.ivClose = (AppCompatImageView)view;

        view = findViewById(R.id.tv_reward_diamond_count);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_reward_diamond_count)");
        this.tvDiamondRewardNotifyView = (AppCompatTextView)view;

        view = findViewById(R.id.group);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.group)");
        this.group = (Group)view;

        view = findViewById(R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.loading_ad)");
        this.loadingAdView = (LoadingView)view;


        // The title is formatted with the reached time.
        this.tvFinishDescription.setText(this.getString(R.string.playing_time_task_finish_title, new Object[] { extraTime }));
        // First task whose time goes beyond the time just reached
        PlayingTimeTask next = null;
        // Takes the first task in registry order whose time is above the reached time. With task
        // times 10, 30, 60 and extraTime 30, next is 60; this relies on the registry being in
        // rising order.
        for (final PlayingTimeTask task : AchievementRegistry.tasks) {
            if (task.time > this.extraTime) {
                next = task;
                break;
            }
        }

        if (next != null) {
            this.tvNextLevel.setVisibility(View.VISIBLE);
            final SpannableStringBuilder text = new SpannableStringBuilder();
            text.append(this.getString(R.string.achievement_next_level));
            text.append(" : ");
            // The resource text holds HTML markup; flag 0 is the legacy parsing mode.
            SpannableStringBuilder nextLevel = text.append(HtmlCompat.fromHtml(this.getResources().getString(R.string.playing_time_task_finish_next, new Object[] { next.time }), 0));
            this.tvNextLevel.setText(nextLevel);
        }
        else {
            // INVISIBLE rather than GONE keeps the row's space so the layout does not shift.
            this.tvNextLevel.setVisibility(View.INVISIBLE);
        }
        // Shows the reward before any doubling.
        this.tvRewardText.setText(this.getString(R.string.achievement_finish_get_hint_animation, new Object[] { this.rewardAmount }));

        this.clDoubleRewardBtn.setOnClickListener(new PlayingTimeBonusClickListener(this));
        this.tvClaimButton.setOnClickListener(new TimeSpendClaimClickListener(this));

        this.ivClose.setOnClickListener(new CloseClickListener(this));


        // Pulses the button 1 → 1.1 → 1 over 400 ms, played twice because of one repeat, after 500
        // ms. It is started in onStart and cancelled in onStop.
        final ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f);
        Intrinsics.checkNotNullExpressionValue(animator, "ofFloat(1f, 1.1f, 1f)");
        this.btnAnimator = animator;

        animator.addUpdateListener(new DoubleRewardScaleListener(this));

        animator.addListener(new ButtonAnimatorListener(this));
        animator.setDuration(400L);
        animator.setRepeatCount(1);
        animator.setStartDelay(500L);


        final Application application = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");

        ViewModelProvider.Factory defaultViewModelProviderFactory = new AppContextViewModelFactory(application);

        // Scoped to this activity, so the same view model is returned after a configuration
        // change.
        DiamondViewModel viewModel = new ViewModelProvider(this, defaultViewModelProviderFactory).get(DiamondViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, DiamondViewModelFactory(application)).get(DiamondViewModel::class.java)");
        this.diamondViewModel = viewModel;

        final AdManager adManager = AdManager.INSTANCE;

        // Loads the ad through AdPlacementManager for placements that isMaxAdPos accepts, and
        // otherwise preloads through AdManager for adLocations.
        if (adManager.isMaxAdPos("playing_time")) {
            AdHelper.loadAd(AdPlacementManager.INSTANCE, this, "playing_time", false, true, 4, null);
        } else {
            adManager.preloadAds(this, "playing_time", adLocations);
        }

        final EventTracker.Companion companion = EventTracker.Companion;
        final Bundle bundle = new Bundle();
        // The reached time is logged as text under "count".
        bundle.putString("count", String.valueOf(extraTime));
        companion.logEvent("TimeSpend_CoinBonus_onCreate", bundle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both timers so no tick calls into a destroyed activity.
        this.rewardTimer.cancel();
        this.adTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }


    @Override
    public void onStart() {
        super.onStart();
        this.started = true;
        // btnAnimator is set in onCreate, which always runs before onStart.
        this.btnAnimator.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.started = false;
        this.btnAnimator.cancel();
    }

    static {
        adLocations = AdLocations.getAdsForLocation("ad_location_playing_time");
    }
}
