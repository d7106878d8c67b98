/*
 * Shows the reward screen that ends a quest level and returns a diamond amount to the caller.
 * onCreate reads the level and finish count from the intent, maps the level to a base reward,
 * fills in the progress toward the next milestone, builds a chained gift animation and preloads a
 * rewarded ad. Pressing back leaves with the base reward, and a watched ad pays three times the
 * base; both routes end in finishWithReward, which credits the view model once and sets the
 * result. The two countdown timers poll for ad readiness and stop as soon as the resumed flag,
 * kept by onResume and onPause, goes false.
 */
package com.norsalix.art.activity;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AdUtils;
import com.ixvonix.lib.AdHelper;
import com.ixvonix.lib.AdLocation;
import com.ixvonix.lib.AdLocations;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.AppContextViewModelFactory;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.CommonUtils;
import com.ixvonix.lib.DiamondRewardCountObserver;
import com.ixvonix.lib.DiamondRewardAnimationListener;
import com.ixvonix.lib.DiamondRewardClickListener;
import com.ixvonix.lib.DiamondRewardCloseListener;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.DiamondGiftEndListener;
import com.ixvonix.lib.GiftAnimationUpdateListener;
import com.ixvonix.lib.MiscPrefs;
import com.ixvonix.lib.RotateLightListener;
import com.ixvonix.lib.TitleGradientRunnable4;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.view.LoadingView;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DiamondRewardFinishActivity extends BaseActivity {
    /**
     * Empty holder with a marker constructor; it carries no state.
     */
    public static final DiamondRewardFinishActivity.Companion companion = new DiamondRewardFinishActivity.Companion(null);
    /**
     * Resolved once when the class loads; every AdManager readiness check, show and preload in
     * this activity uses this same list.
     */
    public static final List<AdLocation> adLocations = AdLocations.getAdsForLocation("ad_location_daily_quest");
    public AppCompatTextView diamondCountView;
    public ConstraintLayout diamondAddContainer;
    /**
     * Obtained in onCreate from this activity's ViewModelStore; finishWithReward adds diamonds
     * through it.
     */
    public DiamondViewModel diamondViewModel;
    /**
     * Built in onCreate, started in onStart and cancelled in onStop, so it must exist before the
     * first onStart.
     */
    public AnimatorSet animatorSet;
    /**
     * Quest level from the KEY_LEVEL extra, 0 when absent; it picks rewardCount and the next
     * milestone, and it is stored in preferences when a positive reward is claimed.
     */
    public int level;
    /**
     * Count from the KEY_FINISH_COUNT extra; zero selects the PaintingBox variant without a
     * progress block, and any positive value shows progress toward the next milestone.
     */
    public int finishCount;
    /**
     * Set once diamonds have been added, so a second call to finishWithReward cannot credit them
     * again.
     */
    public boolean rewardClaimed;
    /**
     * True only between onResume and onPause; the timers read it to abandon the wait when the
     * screen is not in front.
     */
    public boolean resumed;
    /**
     * Raised by onReward and lowered again by onClose of the same ad listener.
     */
    public boolean rewardPending;
    public AppCompatTextView titleView;
    public AppCompatTextView subtitleView;
    public AppCompatImageView giftImageView;
    public AppCompatImageView lightImageView;
    public AppCompatImageView diamondImageView;
    public AppCompatTextView descriptionView;
    public AppCompatTextView x3View;
    public AppCompatTextView nextLevelView;
    public AppCompatTextView adButtonView;
    public AppCompatImageView closeImageView;
    public ConstraintLayout nextContainer;
    public TextView progressTextView;
    public ProgressBar progressBar;
    public LoadingView loadingAdView;
    /**
     * Base reward; onCreate always overwrites the default 5, and the ad path pays three times this
     * value.
     */
    public int rewardCount = 5;

    // Polls the ad manager until the rewarded ad becomes available or the timer runs out
    public final CountDownTimer adTimer = new CountDownTimer(7000L, 700L) {
        // Shared exit for the stopping branches: hides the spinner shown by showLoadingAd and
        // stops any further ticks.
        public final void hideLoadingAndCancel() {
            DiamondRewardFinishActivity.hideLoadingAd(DiamondRewardFinishActivity.this);
            cancel();
        }

        // Last check after the 7000 ms window: shows the ad if it became ready, otherwise tells
        // the player with a toast and logs the failure.
        @Override
        public void onFinish() {
            DiamondRewardFinishActivity activity = DiamondRewardFinishActivity.this;
            // A paused activity gives up silently, with no toast and no event.
            if (!activity.resumed) {
                hideLoadingAndCancel();
                return;
            }
            AdManager adManager = AdManager.INSTANCE;
            if (adManager.hasReadyAd(activity, DiamondRewardFinishActivity.adLocations)) {
                // showRewardAd checks readiness again and, finding the ad ready, shows it with the
                // reward listener attached.
                activity.showRewardAd();
                EventTracker.Companion.logEventDefault(EventTracker.Companion, "RewardVideo_Honor_show", null, 2);
            } else {
                ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                CommonUtils.logEventWithParam("type", "Ad is not ready", EventTracker.Companion, "ErrorMessage_onCreate");
            }
            hideLoadingAndCancel();
        }

        // Runs about every 700 ms during the 7000 ms window, so roughly ten readiness checks
        // happen before onFinish.
        @Override
        public void onTick(long millisUntilFinished) {
            DiamondRewardFinishActivity activity = DiamondRewardFinishActivity.this;
            if (!activity.resumed) {
                hideLoadingAndCancel();
                return;
            }
            AdManager adManager = AdManager.INSTANCE;
            // As in onFinish, a ready ad here goes through showRewardAd, which attaches the
            // reward listener.
            if (adManager.hasReadyAd(activity, DiamondRewardFinishActivity.adLocations)) {
                DiamondRewardFinishActivity.this.showRewardAd();
                EventTracker.Companion.logEventDefault(EventTracker.Companion, "RewardVideo_Honor_show", null, 2);
                // Cancelling here keeps later ticks and onFinish from showing the ad a second
                // time.
                hideLoadingAndCancel();
            }
        }
    };

    /**
     * Same 7000 ms and 700 ms polling as adTimer, but it checks and shows the "hint" placement
     * through AdPlacementManager instead of the AdManager location list, and it does not go
     * through showRewardAd.
     */
    public final CountDownTimer hintTimer = new CountDownTimer(7000L, 700L) {
        public final void hideLoadingAndCancel() {
            DiamondRewardFinishActivity.hideLoadingAd(DiamondRewardFinishActivity.this);
            cancel();
        }

        @Override
        public void onFinish() {
            DiamondRewardFinishActivity activity = DiamondRewardFinishActivity.this;
            if (!activity.resumed) {
                hideLoadingAndCancel();
                return;
            }
            AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
            if (placementManager.isReady("hint")) {
                AdHelper.showAd(placementManager, "hint", true, null, 4, null);
                EventTracker.Companion.logEventDefault(EventTracker.Companion, "RewardVideo_Honor_show", null, 2);
            } else {
                ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                CommonUtils.logEventWithParam("type", "Ad is not ready", EventTracker.Companion, "ErrorMessage_onCreate");
            }
            hideLoadingAndCancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!DiamondRewardFinishActivity.this.resumed) {
                hideLoadingAndCancel();
                return;
            }
            AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
            if (placementManager.isReady("hint")) {
                AdHelper.showAd(placementManager, "hint", true, null, 4, null);
                EventTracker.Companion.logEventDefault(EventTracker.Companion, "RewardVideo_Honor_show", null, 2);
                // Stops polling once the ad has been shown so that it is shown only once.
                hideLoadingAndCancel();
            }
        }
    };
    public String eventPrefix = "DailyTask";

    /**
     * Static so the timers' inner classes can call it with the activity; it throws
     * UninitializedPropertyAccessException if onCreate has not yet bound loadingAdView.
     */
    public static final void hideLoadingAd(DiamondRewardFinishActivity activity) {
        ViewGroup loadingView = activity.loadingAdView;
        if (loadingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Shows the rewarded ad at once when AdManager has one ready for adLocations; otherwise it
     * starts a preload, shows the spinner and lets adTimer poll, and adTimer calls back here when
     * the ad is ready, so the listener below is attached on either route.
     */
    public final void showRewardAd() {
        AdUtils.AdListener listener = new AdUtils.AdListener() {
            @Override
            public void onClose() {
                DiamondRewardFinishActivity.hideLoadingAd(DiamondRewardFinishActivity.this);
                DiamondRewardFinishActivity activity = DiamondRewardFinishActivity.this;
                // Resets the flag raised by onReward so that it does not carry over past this ad.
                if (activity.rewardPending) {
                    Objects.requireNonNull(activity);
                    DiamondRewardFinishActivity.this.rewardPending = false;
                }
            }

            @Override
            public void onReward(int amount, String type) {
                DiamondRewardFinishActivity activity = DiamondRewardFinishActivity.this;
                // Example: level 3 gives rewardCount 5, so a watched ad pays 15 diamonds.
                activity.rewardPending = true;
                activity.finishWithReward(activity.rewardCount * 3);
            }

            // Errors, shows and clicks are ignored by this listener.
            @Override
            public void onError(String message) {}

            @Override
            public void onShow() {}

            @Override
            public void onClick() {}
        };
        AdManager adManager = AdManager.INSTANCE;
        List<AdLocation> locations = DiamondRewardFinishActivity.adLocations;
        if (adManager.hasReadyAd(this, locations)) {
            adManager.showAd(this, "hint", locations, false, 0, listener);
        } else {
            adManager.preloadAds(this, "hint", locations);
            // adTimer hides the spinner again on each of its stopping branches.
            adTimer.start();
            showLoadingAd();
        }
    }

    /**
     * Credits diamonds at most once, then always sets RESULT_OK with KEY_DIAMOND_COUNT and
     * finishes. A later call adds nothing but still sets a result carrying its own amount.
     */
    public final void finishWithReward(int diamond) {
        if (!rewardClaimed) {
            DiamondViewModel viewModel = diamondViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                throw null;
            }
            viewModel.addDiamonds(diamond);
            // A zero reward, as for any level other than 1, 3, 5, 7 and 10, still calls
            // addDiamonds with 0 but leaves prefDailyQuestLevel unchanged.
            if (diamond > 0) {
                int currentLevel = level;
                MiscPrefs.instance.putGlobalInt("prefDailyQuestLevel", currentLevel);
            }
            // Set after crediting so that any later call skips the block above.
            rewardClaimed = true;
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_DIAMOND_COUNT", diamond);
        setResult(RESULT_OK, intent);
        if (!isFinishing() || !isDestroyed()) {
            finish();
        }
    }

    /**
     * Counterpart of hideLoadingAd; showRewardAd calls it while adTimer waits for the ad.
     */
    public final void showLoadingAd() {
        ViewGroup loadingView = this.loadingAdView;
        if (loadingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Passing 0, 0 drops the exit transition animation for every finish path, including the one in
     * finishWithReward.
     */
    @Override
    public void finish() {
        overridePendingTransition(0, 0);
        super.finish();
    }

    /**
     * Leaving without watching pays the base reward, for example 10 diamonds at level 7; once a
     * reward has been claimed, back only closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (rewardClaimed) {
            finish();
        } else {
            finishWithReward(rewardCount);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar and dims the system controls while the reward screen is shown.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        level = getIntent().getIntExtra("KEY_LEVEL", 0);
        // The default 10 is kept as the milestone for level 7 in the branch further down.
        int nextLevel = 10;
        // Level to base reward: 1 gives 2, 3 or 5 give 5, 7 or 10 give 10, and anything else gives
        // 0.
        rewardCount = level != 1 ? level != 3 && level != 5 ? level != 7 && level != 10 ? 0 : 10 : 5 : 2;
        finishCount = getIntent().getIntExtra("KEY_FINISH_COUNT", 0);
        setContentView(R.layout.activity_diamond_reward_finish);
        // Each of these views is required; checkNotNullExpressionValue throws if the layout lacks
        // the id.
        View view = findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_title)");
        this.titleView = (AppCompatTextView) view;
        View view1 = findViewById(R.id.tv_subtitle);
        Intrinsics.checkNotNullExpressionValue(view1, "findViewById(R.id.tv_subtitle)");
        subtitleView = (AppCompatTextView) view1;
        View view2 = findViewById(R.id.iv_animation_gift);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(R.id.iv_animation_gift)");
        this.giftImageView = (AppCompatImageView) view2;
        View view3 = findViewById(R.id.iv_animation_light);
        Intrinsics.checkNotNullExpressionValue(view3, "findViewById(R.id.iv_animation_light)");
        this.lightImageView = (AppCompatImageView) view3;
        View view4 = findViewById(R.id.iv_animation_diamond);
        Intrinsics.checkNotNullExpressionValue(view4, "findViewById(R.id.iv_animation_diamond)");
        this.diamondImageView = (AppCompatImageView) view4;
        View view5 = findViewById(R.id.tv_description);
        Intrinsics.checkNotNullExpressionValue(view5, "findViewById(R.id.tv_description)");
        this.descriptionView = (AppCompatTextView) view5;
        View view6 = findViewById(R.id.tv_x3);
        Intrinsics.checkNotNullExpressionValue(view6, "findViewById(R.id.tv_x3)");
        this.x3View = (AppCompatTextView) view6;
        View view7 = findViewById(R.id.tv_next_level);
        Intrinsics.checkNotNullExpressionValue(view7, "findViewById(R.id.tv_next_level)");
        this.nextLevelView = (AppCompatTextView) view7;
        View view8 = findViewById(R.id.tv_ad);
        Intrinsics.checkNotNullExpressionValue(view8, "findViewById(R.id.tv_ad)");
        this.adButtonView = (AppCompatTextView) view8;
        View view9 = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(view9, "findViewById(R.id.iv_close)");
        this.closeImageView = (AppCompatImageView) view9;
        View view10 = findViewById(R.id.next);
        Intrinsics.checkNotNullExpressionValue(view10, "findViewById(R.id.next)");
        this.nextContainer = (ConstraintLayout) view10;
        View view11 = findViewById(R.id.tv_progress);
        Intrinsics.checkNotNullExpressionValue(view11, "findViewById(R.id.tv_progress)");
        this.progressTextView = (TextView) view11;
        View view12 = findViewById(R.id.daily_progress);
        Intrinsics.checkNotNullExpressionValue(view12, "findViewById(R.id.daily_progress)");
        this.progressBar = (ProgressBar) view12;
        View view13 = findViewById(R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(view13, "findViewById(R.id.loading_ad)");
        loadingAdView = (LoadingView) view13;
        // These two views are optional: there is no null check, and the background is set only if
        // the container exists.
        diamondAddContainer = (ConstraintLayout) findViewById(R.id.cl_diamond_add_container);
        diamondCountView = (AppCompatTextView) findViewById(R.id.tv_diamond_count);
        ViewGroup container = diamondAddContainer;
        if (container != null) {
            container.setBackgroundResource(R.drawable.bg_diamond);
        }
        TextView adButton = this.adButtonView;
        if (adButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvADButton");
            throw null;
        }
        // Both click listeners are constructed with this activity.
        adButton.setOnClickListener(new DiamondRewardClickListener(this));
        ImageView closeView = this.closeImageView;
        if (closeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
            throw null;
        }
        closeView.setOnClickListener(new DiamondRewardCloseListener(this));
        if (finishCount > 0) {
            // Milestone that follows the current quest level
            int currentLevel = level;
            // Level 1 leads to 3, 3 to 5, 5 to 7, level 7 keeps the default 10, and any other
            // level gets -1, which hides the progress block.
            if (currentLevel != 1) {
                if (currentLevel != 3) {
                    if (currentLevel != 5) {
                        if (currentLevel != 7) {
                            nextLevel = -1;
                        }
                    } else {
                        nextLevel = 7;
                    }
                } else {
                    nextLevel = 5;
                }
            } else {
                nextLevel = 3;
            }
            EventTracker.Companion tracker = EventTracker.Companion;
            // The event name is DailyTask_RewardsWindow_onCreate here, because eventPrefix still
            // holds its default.
            String eventName = Intrinsics.stringPlus(eventPrefix, "_RewardsWindow_onCreate");
            Bundle params = new Bundle();
            params.putString("type", Intrinsics.stringPlus("level_", level));
            tracker.logEvent(eventName, params);
            TextView subtitle = subtitleView;
            if (subtitle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                throw null;
            }
            // 0 is View.VISIBLE.
            subtitle.setVisibility(0);
            if (nextLevel > 0) {
                ViewGroup next = this.nextContainer;
                if (next == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clNext");
                    throw null;
                }
                next.setVisibility(0);
                TextView nextLevelText = this.nextLevelView;
                if (nextLevelText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNextLevel");
                    throw null;
                }
                // Example: level 3 with finishCount 4 gives nextLevel 5, so the text reports 1
                // left, the label reads 4/5 and the bar sits at 4 of 5.
                nextLevelText.setText(HtmlCompat.fromHtml(getString(R.string.tv_next_level, Integer.valueOf(nextLevel - finishCount)), 0));
                TextView progressText = this.progressTextView;
                if (progressText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                    throw null;
                }
                progressText.setText(finishCount + "/" + nextLevel);
                ProgressBar progress = this.progressBar;
                if (progress == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress");
                    throw null;
                }
                progress.setMax(nextLevel);
                ProgressBar progress1 = this.progressBar;
                if (progress1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress");
                    throw null;
                }
                progress1.setProgress(finishCount);
            } else {
                ViewGroup next = this.nextContainer;
                if (next == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clNext");
                    throw null;
                }
                // 8 is View.GONE; level 10 and any unlisted level end here.
                next.setVisibility(8);
            }
        } else {
            TextView subtitle = subtitleView;
            if (subtitle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                throw null;
            }
            // Zero finishes selects the PaintingBox variant: a fixed 500 in the subtitle, no
            // progress block, and eventPrefix switched for later events.
            subtitle.setText(getString(R.string.daily_quest_finish, Integer.valueOf(500)));
            ViewGroup next = this.nextContainer;
            if (next == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clNext");
                throw null;
            }
            next.setVisibility(8);
            eventPrefix = "PaintingBox";
            EventTracker.Companion.logEventDefault(EventTracker.Companion, Intrinsics.stringPlus("PaintingBox", "_RewardsWindow_onCreate"), null, 2);
        }
        TextView title = this.titleView;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
        // Posted to the title's message queue, so the runnable runs after onCreate returns.
        title.post(new TitleGradientRunnable4(this));
        TextView description = this.descriptionView;
        if (description == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
            throw null;
        }
        // Example: rewardCount 5 shows +5 here and +15 in the x3 label.
        description.setText(Intrinsics.stringPlus("+", Integer.valueOf(rewardCount)));
        TextView x3Text = this.x3View;
        if (x3Text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvX3");
            throw null;
        }
        x3Text.setText(Intrinsics.stringPlus("+", Integer.valueOf(rewardCount * 3)));
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        // Equivalent of ViewModelProvider(this, factory).get(DiamondViewModel.class)
        ViewModelProvider.Factory factory = new AppContextViewModelFactory(application);
        // Scoped to this activity's ViewModelStore, so the same instance survives a configuration
        // change.
        ViewModel viewModel = new ViewModelProvider(getViewModelStore(), factory).get(DiamondViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel,
                "ViewModelProvider(\n            this,\n            DiamondViewModelFactory(application)\n        ).get(DiamondViewModel::class.java)");
        (diamondViewModel = (DiamondViewModel) viewModel).diamondCount.observe(this, new DiamondRewardCountObserver(this));
        ImageView gift = this.giftImageView;
        if (gift == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivAnimationGift");
            throw null;
        }
        // Starting state for the animation: the gift is shown in place with scaleY 0.9, while the
        // description, light and diamond start at zero scale and stay invisible until something
        // scales them up.
        gift.setVisibility(0);
        ImageView gift1 = this.giftImageView;
        if (gift1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivAnimationGift");
            throw null;
        }
        gift1.setTranslationY(0.0F);
        ImageView gift2 = this.giftImageView;
        if (gift2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivAnimationGift");
            throw null;
        }
        gift2.setScaleY(0.9F);
        TextView description1 = this.descriptionView;
        if (description1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
            throw null;
        }
        description1.setScaleX(0.0F);
        TextView description2 = this.descriptionView;
        if (description2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
            throw null;
        }
        description2.setScaleY(0.0F);
        ImageView light = this.lightImageView;
        if (light == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivAnimationLight");
            throw null;
        }
        light.setScaleX(0.0F);
        ImageView light1 = this.lightImageView;
        if (light1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivAnimationLight");
            throw null;
        }
        light1.setScaleY(0.0F);
        ImageView diamond = this.diamondImageView;
        if (diamond == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivAnimationDiamond");
            throw null;
        }
        diamond.setScaleX(0.0F);
        ImageView diamond1 = this.diamondImageView;
        if (diamond1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivAnimationDiamond");
            throw null;
        }
        diamond1.setScaleY(0.0F);
        // Five keyframes over 1000 ms, so the value rises and falls twice, about 250 ms per leg.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F, 0.0F, 1.0F, 0.0F);
        animator.addUpdateListener(new GiftAnimationUpdateListener(this));
        animator.addListener(new DiamondGiftEndListener(this));
        animator.setDuration(1000L);
        ValueAnimator animator2 = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator2.addUpdateListener(new DiamondRewardAnimationListener(this));
        animator2.setDuration(500L);
        ValueAnimator animator4 = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator4.addUpdateListener(new RotateLightListener(this));
        animator4.setDuration(2500L);
        animator4.setInterpolator(new LinearInterpolator());
        // -1 is ValueAnimator.INFINITE, so the set never ends on its own and relies on onStop to
        // cancel it.
        animator4.setRepeatCount(-1);
        (animatorSet = new AnimatorSet()).playSequentially(animator, animator2, animator4);
        Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "useHWIAP");
        AdManager adManager = AdManager.INSTANCE;
        // Preloads by one of two routes: the "hint" placement of AdPlacementManager, which
        // hintTimer polls, when isMaxAdPos reports true, or else the AdManager location list used
        // by showRewardAd and adTimer.
        if (adManager.isMaxAdPos("daily_quest")) {
            AdHelper.loadAd(AdPlacementManager.INSTANCE, this, "hint", false, true, 4, null);
        } else {
            adManager.preloadAds(this, "hint", adLocations);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling both timers stops ticks that would otherwise touch loadingAdView and show ads
        // after destruction.
        hintTimer.cancel();
        adTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared after super; the timers stop on their next tick.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // AnimatorSet.start begins again from the first animator each time the screen becomes
        // visible.
        AnimatorSet set = animatorSet;
        if (set == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animatorSet");
            throw null;
        }
        set.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        AnimatorSet set = animatorSet;
        if (set == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animatorSet");
            throw null;
        }
        // Cancelling here stops the endless light loop while the screen is hidden.
        set.cancel();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
